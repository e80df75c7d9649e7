/*
 * Binds reporting drafts in a RecyclerView, one row per ReportingDraftEntity from the base
 * adapter. A ViewHolder subclass finds the row's three TextViews once when the row is inflated,
 * and each bind only sets text on them. Clicks go to the listener stored in the constructor.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.utils.DateUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.work.ReportingDraftEntity;

/**
 * 草稿箱 list: one row per draft with its title, team and date; a tap goes to the listener.
 */
public class DraftListAdapter extends AbstractRecyclerViewAdapter<ReportingDraftEntity> {

    public DraftListAdapter(Context context, OnItemViewClickListener listener) {
        super(context);
        // Stores the listener directly in the base class's field instead of calling a setter.
        this.onItemViewClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each inflated row gets this class's ViewHolder, so the lookups in its constructor happen
        // once per row, not once per bind.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // onCreateViewHolder always returns this ViewHolder, so the cast is always reached for
        // rows made by this adapter.
        if (holder instanceof ViewHolder) {
            ReportingDraftEntity entity = getItem(position);
            ViewHolder vh = (ViewHolder) holder;
            vh.tvTitle.setText(entity.getTitle());
            // The team row shows getName; for the date, 86400 seconds becomes 86400000 ms after
            // the multiplication by 1000L, which is done in long arithmetic.
            vh.tvTeam.setText(entity.getName());
            // create_time is in seconds.
            vh.tvDate.setText(DateUtil.formatDateTime(entity.getCreate_time() * 1000L, "yyyy-MM-dd"));
        }
    }

    /**
     * Inner (non-static) holder caching the title, team and date views for one row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTeam;
        TextView tvDate;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTeam = (TextView) view.findViewById(R.id.tv_team_name);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
