/*
 * Shows the user's teams in a RecyclerView, one row per NimTeamEntity with a round photo and a
 * name; tapping a row opens that team's chat session through SessionHelper. Row data comes from
 * the base adapter's item list through getItem.
 */
package com.ixdelio.ddsafety.ui.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.contacts.NimTeamEntity;
import com.ixdelio.ddsafety.ui.msg.session.SessionHelper;

public class MyTeamAdapter extends AbstractRecyclerViewAdapter<NimTeamEntity>{

    public MyTeamAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the base adapter's context; attachToRoot false lets the RecyclerView add
        // the view itself.
        return new TeamViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_team, parent, false));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder!=null) {
            TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
            GlideShowImageUtils.displayCircleNetImage(context, getItem(position).getPhoto(), teamViewHolder.imTeamPic, R.mipmap.head);
            teamViewHolder.tvTeamName.setText(getItem(position).getName());
            // A new listener is set on every bind; it captures the bound position and reads the
            // item only when tapped, passing its number to start the team session.
            teamViewHolder.llTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionHelper.startTeamSession(context,getItem(position).getNumber());
                }
            });
        }
    }

    static class TeamViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.im_team_pic)
        ImageView imTeamPic;
        @Bind(R.id.tv_team_name)
        TextView tvTeamName;
        @Bind(R.id.ll_team)
        LinearLayout llTeam;
        public TeamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
