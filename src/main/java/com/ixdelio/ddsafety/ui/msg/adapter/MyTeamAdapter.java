/*
 * Lists the user's teams from the base adapter's items, showing each team's photo as a circle, its
 * name, and a role label chosen from its administrator value. The base class's onBindViewHolder
 * runs before this class sets the row's fields, and the container's click is bound separately
 * through the holder.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.ResourceUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.msg.MyTeamEntity;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class MyTeamAdapter extends AbstractRecyclerViewAdapter<MyTeamEntity.ListBean> {


    public MyTeamAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_d_team, parent, false);
        return new MyTeamViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row tap goes to the listener the caller sets (the team's screen).
        super.onBindViewHolder(holder, position);
        if (holder != null) {
            MyTeamViewHolder myTeamViewHolder = (MyTeamViewHolder) holder;
            // The photo loads as a circle into the HeadImageView, with R.mipmap.head as the
            // placeholder.
            GlideShowImageUtils.displayCircleNetImage(context, getItem(position).getPhoto(), myTeamViewHolder.ivTeamPic, R.mipmap.head);
            myTeamViewHolder.tvTeamName.setText(getItem(position).getName());
            // The role label comes from a string resource: "1" gives tv_admin, "2" gives tv_owner
            // and "3" gives tv_mem. Any other value leaves whatever text the row already had from
            // an earlier bind or from its layout.
            switch (getItem(position).getAdministrator()) {
                case "1":
                    myTeamViewHolder.tvTeamPositon.setText(ResourceUtils.getString(context, R.string.tv_admin));
                    break;
                case "2":
                    myTeamViewHolder.tvTeamPositon.setText(ResourceUtils.getString(context, R.string.tv_owner));
                    break;
                case "3":
                    myTeamViewHolder.tvTeamPositon.setText(ResourceUtils.getString(context, R.string.tv_mem));
                    break;
            }
        }
    }


    /**
     * Being static, the holder keeps no reference to an adapter instance.
     */
    static class MyTeamViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_team_pic)
        HeadImageView ivTeamPic;
        @Bind(R.id.tv_team_name)
        TextView tvTeamName;
        @Bind(R.id.tv_team_positon)
        TextView tvTeamPositon;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.rl_team)
        RelativeLayout rlTeam;

        public MyTeamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rl_team)
        public void onViewClicked() {
        }
    }
}
