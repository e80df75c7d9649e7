// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.recent.holder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.model.LocalRecentContact;
import com.netease.nim.uikit.recent.RecentContactsCallback;
import com.netease.nim.uikit.recent.adapter.RecentContactAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** A one-to-one session: the peer, the last message, its time and the unread count. */
public class CommonRecentViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, LocalRecentContact> {

    public CommonRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    protected String getName(LocalRecentContact data) {
        return NimUserInfoCache.getInstance().getUserDisplayName(data.getContactId());
    }

    protected void loadPortrait(HeadImageView head, LocalRecentContact data) {
        NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(data.getContactId());
        head.doLoadImage(user != null ? user.getAvatar() : null, R.drawable.ic_team, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
    }

    protected String getDigest(LocalRecentContact data) {
        RecentContactsCallback callback = ((RecentContactAdapter) getAdapter()).getCallback();
        if (data.getMsgType() == MsgTypeEnum.text) {
            return data.getContent();
        }
        return callback != null && data.getAttachment() != null ? callback.getDigestOfAttachment(data.getRecentContact(), data.getAttachment())
                : callback != null ? callback.getDigestOfTipMsg(data.getRecentContact()) : "";
    }

    @Override
    public void convert(BaseViewHolder holder, final LocalRecentContact data, int position, boolean isScrolling) {
        loadPortrait((HeadImageView) holder.getView(R.id.img_head), data);
        ((TextView) holder.getView(R.id.tv_nickname)).setText(getName(data));
        ((TextView) holder.getView(R.id.tv_message)).setText(getDigest(data));
        ((TextView) holder.getView(R.id.tv_date_time)).setText(TimeUtil.getTimeShowString(data.getTime(), true));
        TextView unread = holder.getView(R.id.unread_number_tip);
        unread.setVisibility(data.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(data.getUnreadCount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecentContactsCallback callback = ((RecentContactAdapter) getAdapter()).getCallback();
                if (callback != null) {
                    callback.onItemClick(data.getRecentContact());
                }
            }
        });
    }
}
