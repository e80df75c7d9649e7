/*
 * Shows each MyGoodEntity as a row of item_my_goods: the picture is loaded from its image URL
 * through the Glide helper, and the name and type_name fill two text views. Each holder looks up
 * its three views once, when it is created. Every bind reads the item at the position again, so
 * rows always show what the base list currently holds.
 */
package com.ixdelio.ddsafety.ui.mine.goods;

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
import com.ixdelio.ddsafety.data.entity.mine.MyGoodEntity;

/**
 * The goods the user bought: picture, name and kind. Rows are not clickable.
 */
public class MyGoodsAdapter extends AbstractRecyclerViewAdapter<MyGoodEntity> {

    public MyGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        MyGoodEntity good = getItem(position);
        // context is the one passed to the constructor and kept by the base class. default_error
        // is handed to the helper as the fallback picture.
        GlideShowImageUtils.displayNetImage(context, good.getImage(), vh.ivPic, R.mipmap.default_error);
        vh.tvName.setText(good.getName());
        vh.tvType.setText(good.getType_name());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvType;

        ViewHolder(View view) {
            super(view);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvType = (TextView) view.findViewById(R.id.tv_type);
        }
    }
}
