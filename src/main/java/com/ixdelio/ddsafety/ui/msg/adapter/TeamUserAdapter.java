package com.ixdelio.ddsafety.ui.msg.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.ixdelio.ddsafety.data.entity.team.TeamUserEntity;

/**
 * Lists team members with avatar, nickname, organization name and a role label tinted by
 * administrator level.
 */
public class TeamUserAdapter extends AbstractRecyclerViewAdapter<TeamUserEntity> {

    public TeamUserAdapter(Context context, OnItemViewClickListener onItemViewClickListener) {
        super(context);
        // Assigns the inherited listener field before any binding happens.
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_team_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first, and the row data is set after it.
        super.onBindViewHolder(holder, position);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bindData(getItem(position));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_user_type)
        TextView tvUserType;
        @Bind(R.id.tv_team_name)
        TextView tvTeamName;
        @Bind(R.id.line)
        View line;
        @Bind(R.id.layout_item)
        RelativeLayout layoutItem;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(TeamUserEntity user) {
            // R.mipmap.head is passed as the default avatar image.
            GlideShowImageUtils.displayCircleNetImage(ivIcon.getContext(), user.getHead_url(), ivIcon, R.mipmap.head);
            tvName.setText(user.getNick_name());
            tvTeamName.setText(user.getOrganization_name());
            // Values 1 and 2 share the tinted row and line colour and differ only in the label
            // text. Value 3 resets both colours to white and empties the label. Any other value
            // leaves these three views as they were.
            switch (user.getAdministrator()) {
                case 1:
                    layoutItem.setBackgroundColor(Color.parseColor("#ffe9d8"));
                    tvUserType.setText("团队队长");
                    line.setBackgroundColor(Color.parseColor("#ffe9d8"));
                    break;
                case 2:
                    layoutItem.setBackgroundColor(Color.parseColor("#ffe9d8"));
                    tvUserType.setText("管理员");
                    line.setBackgroundColor(Color.parseColor("#ffe9d8"));
                    break;
                case 3:
                    layoutItem.setBackgroundColor(Color.parseColor("#ffffff"));
                    tvUserType.setText("");
                    line.setBackgroundColor(Color.parseColor("#ffffff"));
                    break;
            }
        }
    }
}
