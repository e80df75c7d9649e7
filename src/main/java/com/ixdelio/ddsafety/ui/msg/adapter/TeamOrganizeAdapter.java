package com.ixdelio.ddsafety.ui.msg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.team.GroupBean;

public class TeamOrganizeAdapter extends AbstractRecyclerViewAdapter<GroupBean> {

    public TeamOrganizeAdapter(Context context, OnItemViewClickListener onItemViewClickListener) {
        super(context);
        // Assigns the inherited listener field before any binding happens.
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type is used, so every row inflates the same layout.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_team_organize_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first, and the row data is set after it.
        super.onBindViewHolder(holder, position);
        // Skips row binding for any holder that is not this adapter's own type.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bindData(getItem(position));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_team_name)
        TextView tvTeamName;
        @Bind(R.id.layout_item)
        RelativeLayout layoutItem;
        @Bind(R.id.msg_num_txt)
        TextView tvMsgNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(GroupBean groupBean) {
            tvTeamName.setText(groupBean.getName());
            // The badge shows only for a positive count. Zero or a negative count hides it, which
            // also clears a count left over on a recycled row.
            if (groupBean.getUnreadNum() > 0) {
                tvMsgNum.setVisibility(View.VISIBLE);
                tvMsgNum.setText(String.valueOf(groupBean.getUnreadNum()));
            } else {
                tvMsgNum.setVisibility(View.GONE);
            }
            GlideShowImageUtils.displayCircleNetImage(tvTeamName.getContext(), groupBean.getPhoto(), ivIcon, R.mipmap.ic_team);
        }
    }
}
