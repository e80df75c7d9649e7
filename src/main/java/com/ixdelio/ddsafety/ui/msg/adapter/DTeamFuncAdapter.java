/*
 * Shows team function entries, each with an icon resource and a name, and opens the entry's target
 * screen when it is tapped. Team id, team name and user type come in at construction. They are
 * put, together with an isHidden flag set to true, into the Bundle for every screen this adapter
 * launches. Rows read their entries through the base class's getItem.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.content.Context;
import android.os.Bundle;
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
import com.hy.libs.utils.JumpUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.msg.DTeamMsgFunctionEntity;

public class DTeamFuncAdapter extends AbstractRecyclerViewAdapter<DTeamMsgFunctionEntity> {

    /**
     * The team context is fixed for each adapter instance, so every tap forwards these same three
     * values.
     */
    private String teamId;
    private String teamName;
    private String userType;

    public DTeamFuncAdapter(Context context, String teamId, String teamName, String userType) {
        super(context);
        this.teamId = teamId;
        this.teamName = teamName;
        this.userType = userType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_d_team_func, parent, false);
        return new DTViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            DTViewHolder dtViewHolder = (DTViewHolder) holder;
            // getPicId is used as a drawable resource id and set as the background of the icon
            // view.
            dtViewHolder.ivFunc.setBackgroundResource(getItem(position).getPicId());
            dtViewHolder.tvFunc.setText(getItem(position).getItemName());
            // The listener is replaced on each bind and captures that bind's position, so a
            // recycled row opens the entry it currently shows.
            dtViewHolder.llFunc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userType", userType);
                    bundle.putBoolean("isHidden", true);
                    bundle.putString("teamId", teamId);
                    bundle.putString("teamName", teamName);
                    // The entry's getClazz value is passed to JumpUtil.overlay as the screen to
                    // open, along with the bundle.
                    JumpUtil.overlay(context, getItem(position).getClazz(), bundle);
                }
            });
        }
    }

    static class DTViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_func)
        ImageView ivFunc;
        @Bind(R.id.tv_func)
        TextView tvFunc;
        @Bind(R.id.ll_func)
        LinearLayout llFunc;

        public DTViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
