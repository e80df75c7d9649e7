/*
 * Lists team entries: each row shows a nickname, a hint chosen by the entry's type, a team name, a
 * round avatar and two buttons. Rows are created from one layout and filled by the holder's
 * bindData from getItem(position). Clicks on either button go through the holder's onClick to the
 * listener given at construction, together with the row's adapter position, so the listener tells
 * the buttons apart by view id.
 */
package com.ixdelio.ddsafety.ui.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.team.TeamInfoEntity;

public class NoDealAdapter extends AbstractRecyclerViewAdapter<TeamInfoEntity.Bean> {
    public NoDealAdapter(Context context, OnItemViewClickListener itemViewClickListener) {
        super(context);
        // The listener field is inherited; it may be null, in which case button clicks are
        // ignored.
        this.onItemViewClickListener = itemViewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, which adds it itself, while
        // parent still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_no_deal_item2,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Holders of any other type are left unfilled here.
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bindData(getItem(position));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_hint)
        TextView tvHint;
        @Bind(R.id.btn_sure)
        Button btnSure;
        @Bind(R.id.btn_no)
        Button btnNo;
        @Bind(R.id.tv_team_name)
        TextView tvTeamName;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @OnClick({R.id.btn_sure, R.id.btn_no})
        void onClick(View view){
            if(onItemViewClickListener != null){
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the row is no
                // longer in the adapter, and that value is passed on unchecked.
                onItemViewClickListener.onViewClick(view,getAdapterPosition());
            }
        }

        void bindData(TeamInfoEntity.Bean bean){
            tvUserName.setText(bean.getNick_name());
            // getType must not be null; "apply" selects the join-request hint, and any other value
            // gets the invitation hint.
            if(bean.getType().equals("apply")){
                tvHint.setText("申请加入");
            }else {
                tvHint.setText("邀请你加入");
            }
            tvTeamName.setText(bean.getName());
            GlideShowImageUtils.displayCircleNetImage(tvUserName.getContext(),bean.getPhoto(),ivIcon, R.mipmap.head);
        }

    }
}
