/*
 * Shows the list of training themes in a RecyclerView, one picture and title per row, with item
 * clicks passed to the listener registered through the base class. Its row layout and binding are
 * the same as NewlyLookAdapter's.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.tranining.TrainListEntity;

/**
 * The training themes list: picture and title; a tap goes to the listener.
 */
public class ThemeListAdapter extends AbstractRecyclerViewAdapter<TrainListEntity.TrainBean> {

    /**
     * Registering the listener in the constructor means no row is ever bound without it.
     */
    public ThemeListAdapter(Context context, OnItemViewClickListener listener) {
        super(context);
        setOnItemViewClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_theme_list_item, parent, false);
        // The holder caches no views; each bind calls findViewById for the image and the title.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class's binding runs first for every row, then the picture and title are set
        // for this position.
        super.onBindViewHolder(holder, position);
        TrainListEntity.TrainBean bean = getItem(position);
        GlideShowImageUtils.displayNetImage(context, bean.getPicture(),
                (ImageView) holder.itemView.findViewById(R.id.iv_icon), R.mipmap.default_error);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(bean.getTitle());
    }
}
