// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import android.support.v7.widget.RecyclerView;

/** Binds items of one view type; one instance per row view, made by the adapter. */
public abstract class RecyclerViewHolder<A extends RecyclerView.Adapter, V extends BaseViewHolder, D> {
    private final A adapter;

    public RecyclerViewHolder(A adapter) {
        this.adapter = adapter;
    }

    public A getAdapter() {
        return adapter;
    }

    public abstract void convert(V holder, D data, int position, boolean isScrolling);
}
