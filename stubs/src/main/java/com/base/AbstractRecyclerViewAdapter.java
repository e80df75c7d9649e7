// Stand-in for the com.base adapter base classes, which no registry serves: only the members this app calls.
package com.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a live item list. Subclasses create and fill their holders; calling
 * super.onBindViewHolder wires a row click to {@link #onItemViewClickListener} with the bind-time
 * position.
 */
public abstract class AbstractRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemViewClickListener {
        void onViewClick(View view, int position);
    }

    protected Context context;
    /** Never null; the same instance for the adapter's lifetime. */
    protected List<T> items = new ArrayList<>();
    protected OnItemViewClickListener onItemViewClickListener;

    public AbstractRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /** The item at position, or null when position is outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** The live backing list; callers may change it and then notify. */
    public List<T> getItems() {
        return items;
    }

    /** Replaces the items with a copy of data (null clears) and notifies. */
    public void setData(List<T> data) {
        List<T> copy = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    /** Inserts data at position (clamped to the list) and notifies the inserted range. */
    public void insert(int position, List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int at = Math.max(0, Math.min(position, items.size()));
        items.addAll(at, new ArrayList<T>(data));
        notifyItemRangeInserted(at, data.size());
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.onItemViewClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Makes a tap on the row report (itemView, position) to the listener set at tap time. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onViewClick(v, position);
                }
            }
        });
    }
}
