/*
 * Lists category names and highlights the one at selectPosition. setCateList swaps the data, and
 * setSelectPosition moves the highlight; both redraw the whole list. getView paints each row as
 * either selected (white background, orange text) or plain (grey background, dark text).
 */
package com.ixdelio.ddsafety.ui.tranining.course;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelio.ddsafety.R;

import java.util.List;

/**
 * The category names beside the goods grid; the selected one is highlighted.
 */
public class GoodCateAdapter extends BaseAdapter {
    private List<String> cateList;
    /**
     * Starts at 0, so the first category is highlighted before setSelectPosition is ever called.
     */
    private int selectPosition;

    public void setCateList(List<String> cateList) {
        this.cateList = cateList;
        notifyDataSetChanged();
    }

    /**
     * There is no range check here; a position outside the list simply leaves no row highlighted.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cateList != null ? cateList.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return cateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_good_cate_item, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(getItem(position));
        // Both colours are set on every bind, in both branches, because convertView may be a
        // reused row that was highlighted before; skipping the plain branch would leave stale
        // highlights.
        boolean selected = position == selectPosition;
        tvName.setBackgroundColor(Color.parseColor(selected ? "#ffffff" : "#f2f2f2"));
        tvName.setTextColor(Color.parseColor(selected ? "#ff8200" : "#333333"));
        return convertView;
    }
}
