// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * One message row: the sender's avatar and name, and a content area that the subclass fills
 * (its layout goes into the area once; bindContentView runs on every bind). A tap on the content
 * calls onItemClick. The content area gets leftBackground() for received messages and
 * rightBackground() for sent ones.
 */
public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {
    protected View view;
    protected Context context;
    protected IMMessage message;
    protected ProgressBar progressBar;
    private FrameLayout contentContainer;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /** 0 = no background. */
    protected int leftBackground() {
        // Gives 0, so received messages get no bubble unless a subclass overrides this; the UI
        // kit's default is its left bubble drawable.
        return 0;
    }

    protected int rightBackground() {
        // Also 0 here, so sent messages get no bubble either; the UI kit returns its right bubble
        // drawable.
        return 0;
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    protected MsgAdapter getMsgAdapter() {
        return (MsgAdapter) getAdapter();
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        if (view == null) {
            view = holder.itemView;
            context = view.getContext();
            progressBar = holder.getView(R.id.message_item_progress);
            contentContainer = holder.getView(R.id.message_item_content);
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
            contentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });
            inflateContentView();
        }
        message = data;
        boolean out = data.getDirect() == MsgDirectionEnum.Out;
        NimUserInfo sender = NimUserInfoCache.getInstance().getUserInfo(data.getFromAccount());
        TextView name = holder.getView(R.id.message_item_nickname);
        name.setText(data.getFromNick() != null ? data.getFromNick() : NimUserInfoCache.getInstance().getUserDisplayName(data.getFromAccount()));
        name.setGravity(out ? Gravity.END : Gravity.START);
        HeadImageView head = holder.getView(R.id.message_item_portrait);
        head.doLoadImage(sender != null ? sender.getAvatar() : null, R.drawable.ic_team, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
        LinearLayout body = holder.getView(R.id.message_item_body);
        body.removeView(head);
        body.addView(head, out ? body.getChildCount() : 0);
        body.setGravity(out ? Gravity.END : Gravity.START);
        contentContainer.setBackgroundResource(out ? rightBackground() : leftBackground());
        progressBar.setVisibility(View.GONE);
        bindContentView();
    }
}
