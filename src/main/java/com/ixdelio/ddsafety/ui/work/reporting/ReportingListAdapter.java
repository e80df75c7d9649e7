/*
 * Shows report list rows in a RecyclerView, each inflated from the notice record row layout. The
 * ViewHolder binds its views when created, and bindData fills the avatar, title, detail line and
 * date from one list item. The isPush flag given at construction chooses between a short and a
 * long detail line for every row.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.DateUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.work.ReportingEntity;

/**
 * 上报记录adapter
 */

public class ReportingListAdapter extends AbstractRecyclerViewAdapter<ReportingEntity.ListBean> {
    /**
     * Read by the inner ViewHolder at bind time; it is fixed for the adapter's lifetime.
     */
    private boolean isPush;

    protected ReportingListAdapter(Context context, OnItemViewClickListener tOnItemViewClickListener, boolean isPush) {
        super(context);
        // Stored in the inherited listener field, which the base class owns.
        this.onItemViewClickListener = tOnItemViewClickListener;
        this.isPush = isPush;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_notice_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only this adapter's own holder type is filled; any other holder is left to the base
        // class.
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            vh.bindData(getItem(position));
        }
    }

    /**
     * A non-static inner class, so bindData can read the adapter's isPush.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(ReportingEntity.ListBean item) {
            // If the photo cannot be shown, the default_error image is displayed as a circle.
            GlideShowImageUtils.displayCircleNetImage(ivIcon.getContext(), item.getPhoto(), ivIcon, R.mipmap.default_error);
            tvTitle.setText(item.getTitle());
            if (isPush) {
                tvDetail.setText(item.getName());
            } else {
                // With team "A", name "B" and nick "C" this reads "A B C". A null part appears as
                // the text "null".
                tvDetail.setText(item.getTeam_name() + " " + item.getName() + " " + item.getNick_name());
            }
            // create_time is in seconds. Multiplying by 1000L gives milliseconds in long
            // arithmetic, for example 1500000000 becomes 1500000000000, so the product cannot
            // overflow int.
            tvDate.setText(DateUtil.formatDateTime(item.getCreate_time() * 1000L, "yyyy-MM-dd"));
        }
    }
}
