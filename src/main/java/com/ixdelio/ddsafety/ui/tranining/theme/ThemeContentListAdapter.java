/*
 * Lists the sections of a training theme, one row each with the section name and a type label.
 * Sections come in through setTrainSections, and getView maps each section's numeric type to one
 * of two labels.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.tranining.TrainDetailEntity;

import java.util.List;

/**
 * The sections of a theme: name, and whether it is courseware (type 1) or practice.
 */
public class ThemeContentListAdapter extends BaseAdapter {
    /**
     * Null until set; getCount then gives 0.
     */
    private List<TrainDetailEntity.SectionBean> trainSections;

    public void setTrainSections(List<TrainDetailEntity.SectionBean> trainSections) {
        this.trainSections = trainSections;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return trainSections != null ? trainSections.size() : 0;
    }

    @Override
    public TrainDetailEntity.SectionBean getItem(int position) {
        return trainSections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its layout, and both texts are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_theme_section_item, parent, false);
        }
        // Only type 1 gets the courseware label "课件"; every other value, including 0 or 2, is
        // shown as practice, "练习".
        TrainDetailEntity.SectionBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_type)).setText(bean.getType() == 1 ? "课件" : "练习");
        return convertView;
    }
}
