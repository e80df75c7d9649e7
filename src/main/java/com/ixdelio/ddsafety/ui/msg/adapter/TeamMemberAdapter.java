/*
 * Shows team members in a RecyclerView, one item_team_member row each. onCreateViewHolder inflates
 * the row into a MemberViewHolder that keeps the avatar and name views. onBindViewHolder fills
 * them from the entity at that position, which the base adapter supplies along with the context.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.msg.TeamMemberEntity;

/**
 * 群成员：头像和昵称
 */
public class TeamMemberAdapter extends AbstractRecyclerViewAdapter<TeamMemberEntity> {

    public TeamMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_team_member, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's own binding runs before the row is filled.
        super.onBindViewHolder(holder, position);
        MemberViewHolder vh = (MemberViewHolder) holder;
        // The head_url image is drawn circle-cropped through GlideShowImageUtils, with
        // R.mipmap.head given as the local head image.
        GlideShowImageUtils.displayCircleNetImage(context, getItem(position).getHead_url(), vh.ivHead, R.mipmap.head);
        vh.tvName.setText(getItem(position).getNick_name());
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;

        MemberViewHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
