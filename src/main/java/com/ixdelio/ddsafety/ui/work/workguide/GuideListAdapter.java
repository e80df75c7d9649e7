/*
 * Fills each row of a RecyclerView list from a GuideLawEntity. onCreateViewHolder inflates
 * item_guide_law, and onBindViewHolder gets the entry at the position through getItem and writes
 * its title and its creation date as yyyy-MM-dd. The click listener passed to the constructor is
 * stored in the base class's field.
 */
package com.ixdelio.ddsafety.ui.work.workguide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.utils.DateUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.work.GuideLawEntity;

/**
 * 办事指南/法律法规 list: one row per entry with its title and date; a tap goes to the listener.
 */
public class GuideListAdapter extends AbstractRecyclerViewAdapter<GuideLawEntity> {

    public GuideListAdapter(Context context, OnItemViewClickListener listener) {
        super(context);
        this.onItemViewClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row takes the parent's layout
        // params while RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_law, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ViewHolder) {
            // The 1000L factor makes the product a long. For example, 1,500,000,000 seconds times
            // 1000 would overflow an int, but as a long it gives 1,500,000,000,000 milliseconds
            // for DateUtil.
            GuideLawEntity entity = getItem(position);
            ((ViewHolder) holder).tvTitle.setText(entity.getTitle());
            // create_time is in seconds.
            ((ViewHolder) holder).tvTime.setText(DateUtil.formatDateTime(entity.getCreate_time() * 1000L, "yyyy-MM-dd"));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
