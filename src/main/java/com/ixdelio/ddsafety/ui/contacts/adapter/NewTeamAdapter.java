/*
 * Shows group invitations and join requests in a RecyclerView, each row with the sender's avatar
 * and nickname, a hint for the kind of notice and the team name. Clicks reach the screen on two
 * paths: the confirm button and a long press go to OnNewClickListener with the bound position,
 * while the reject button goes through the holder's onClick to the base adapter's
 * onItemViewClickListener with the current adapter position.
 */
package com.ixdelio.ddsafety.ui.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.contacts.ApplyTeamEntity;

/**
 * 新群通知的adapter
 */

public class NewTeamAdapter extends AbstractRecyclerViewAdapter<ApplyTeamEntity> {
    /**
     * Must be set before rows are tapped; the confirm and long-press handlers call it without a
     * null check.
     */
    private OnNewClickListener onNewClickListener;
    public NewTeamAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_no_deal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bindData(getItem(position));

            // Setting this listener replaces the one the ViewBinder attached in the constructor,
            // so confirm taps skip the holder's onClick and its debouncing.
            viewHolder.btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNewClickListener.sureClick(position);
                }
            });

            viewHolder.llInform.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Uses the position captured at bind time, unlike onClick, which reads
                    // getAdapterPosition when tapped.
                    onNewClickListener.longClick(position);
                    return false;
                }
            });

        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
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
        @Bind(R.id.ll_inform)
        LinearLayout llInform;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({ R.id.btn_sure, R.id.btn_no})
        void onClick(View view) {
            // Only btnNo still reaches this method after each bind; onItemViewClickListener comes
            // from the base adapter and may be unset.
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onViewClick(view, getAdapterPosition());
            }
        }

        void bindData(ApplyTeamEntity bean) {
            tvUserName.setText(bean.getNick());
            // Type 2 gets the join-request hint; every other type, including unknown values, gets
            // the invitation hint.
            if(bean.getType()==2){
                tvHint.setText("申请加入");
            }else{
                tvHint.setText("邀请你加入");
            }
            tvTeamName.setText(bean.getName());
            GlideShowImageUtils.displayCircleNetImage(tvUserName.getContext(), bean.getPic(), ivIcon,R.mipmap.head);
        }
    }

    public void setOnNewClickListener(OnNewClickListener onNewClickListener) {
        this.onNewClickListener = onNewClickListener;
    }

    public interface OnNewClickListener{
        void sureClick(int position);
        void longClick(int position);
    }
}
