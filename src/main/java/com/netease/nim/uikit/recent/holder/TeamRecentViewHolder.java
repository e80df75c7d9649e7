package com.netease.nim.uikit.recent.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.model.LocalRecentContact;
import com.netease.nim.uikit.recent.RecentContactsCallback;
import com.netease.nim.uikit.recent.adapter.RecentContactAdapter;

/**
 * Binds a team row: fields are looked up once from the holder's view, then each bind fills the
 * icon, name, user-type label, time and unread badge from the item.
 */
public class TeamRecentViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, LocalRecentContact> {

    protected HeadImageView ivTeam;

    protected TextView tvTeamName;

    protected TextView tvUserType;

    protected TextView tvDate;

    protected TextView tvMsgNum;

    protected RelativeLayout layout_item_view;

    public TeamRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, LocalRecentContact data, int position, boolean isScrolling) {
        // inflate must run first because refresh writes through the fields it caches; on later
        // binds it does nothing.
        inflate(holder, data);
        refresh(holder, data, position);
    }

    /**
     * *************************************** core work ********************************************
     */

    /**
     * 刷新
     */
    private void refresh(BaseViewHolder holder, LocalRecentContact data, int position) {
        //加载头像
        ivTeam.doLoadImage(data.getTeamIcon(), R.drawable.ic_team, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
        //姓名（昵称）
        tvTeamName.setText(data.getTeamName() != null ? data.getTeamName() : "未知");

        tvUserType.setText(data.getUserType() != null ? data.getUserType() : "未知");

        // getTime forwards to the wrapped RecentContact, so an item built without one fails here.
        tvDate.setText(TimeUtil.getTimeShowString(data.getTime(), true));

        // Uses the caller-set unreadNum, not the SDK count. For example, 3 shows "3", while 0 or
        // any negative value hides the badge with GONE.
        if (data.getUnreadNum() > 0) {
            tvMsgNum.setVisibility(View.VISIBLE);
            tvMsgNum.setText(String.valueOf(data.getUnreadNum()));
        } else {
            tvMsgNum.setVisibility(View.GONE);
        }
    }

    /**
     * 填充控件
     */
    private void inflate(BaseViewHolder holder, LocalRecentContact data) {
        //避免多次填充。
        if (ivTeam == null) {
            //头像
            ivTeam = holder.getView(R.id.iv_team);
            //昵称
            tvTeamName = holder.getView(R.id.tv_team_name);
            //用户类型
            tvUserType = holder.getView(R.id.tv_user_type);
            //日期
            tvDate = holder.getView(R.id.tv_date);
            //未读消息数量
            tvMsgNum = holder.getView(R.id.msg_num_txt);
            //该项控件
            layout_item_view = holder.getView(R.id.layout_item_view);
            layout_item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * Casts the owning adapter, so it only works under RecentContactAdapter, and it returns null
     * if no callback was set.
     */
    protected RecentContactsCallback getCallback() {
        return ((RecentContactAdapter) getAdapter()).getCallback();
    }

}
