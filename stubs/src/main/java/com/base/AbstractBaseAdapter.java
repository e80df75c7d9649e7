// Stand-in for the com.base adapter base classes, which no registry serves: only the members this app calls.
package com.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** BaseAdapter over an item list; subclasses supply getView. */
public abstract class AbstractBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    /** Never null; the same instance for the adapter's lifetime. */
    protected List<T> items = new ArrayList<>();

    public AbstractBaseAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the items with a copy of data (null clears) and notifies. */
    public void setData(List<T> data) {
        List<T> copy = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /** The item at position, or null outside the list (e.g. an extra "add" cell). */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
