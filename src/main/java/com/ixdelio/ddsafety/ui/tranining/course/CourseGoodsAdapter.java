/*
 * Fills a grid of course goods from a list handed in through setList. getView inflates a cell only
 * when no recycled one is offered, then sets the picture, name and price of the good at that
 * position. The price is formatted to exactly two decimals.
 */
package com.ixdelio.ddsafety.ui.tranining.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.tranining.GoodListEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Grid of course goods: picture, name and price.
 */
public class CourseGoodsAdapter extends BaseAdapter {
    /**
     * Stays null until setList is first called; getCount then reports 0, so getView is not called
     * for an empty grid.
     */
    private List<GoodListEntity.GoodListBean> list;

    /**
     * Keeps the caller's list reference and redraws, so a later setList with null empties the
     * grid.
     */
    public void setList(List<GoodListEntity.GoodListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public GoodListEntity.GoodListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already has the inflated layout, so only its contents are rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_goods_item, parent, false);
        }
        GoodListEntity.GoodListBean bean = getItem(position);
        // Both the image load and the two texts run on every call, so a reused cell never keeps
        // the previous good's data. The price pattern "0.00" always gives two decimals: 3 shows as
        // "¥3.00", 12.5 as "¥12.50" and 0.456 as "¥0.46".
        GlideShowImageUtils.displayNetImage(parent.getContext(), bean.getPicture(),
                (ImageView) convertView.findViewById(R.id.iv_icon), R.mipmap.default_error);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + new DecimalFormat("0.00").format(bean.getPrice()));
        return convertView;
    }
}
