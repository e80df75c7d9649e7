/*
 * Feeds a grid of training themes to an AdapterView. The two constructor values are fixed for the
 * adapter's life: type selects the cell layout and themeType decides whether titles show. getView
 * fills each cell with the theme's picture and title from the list set through setList.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.tranining.TrainListEntity;

import java.util.List;

/**
 * Grid adapter for training themes (the training tab's recently viewed and theme grids). Type 0
 * uses the file item layout and anything else the video layout; themeType 1 hides the titles.
 */
public class CourseListAdapter extends BaseAdapter {
    private List<TrainListEntity.TrainBean> list;
    /**
     * 0 selects layout_file_item; any other value selects layout_video_item.
     */
    private int type;
    /**
     * Only the value 1 hides the title; every other value shows it.
     */
    private int themeType;

    public CourseListAdapter(int type, int themeType) {
        this.type = type;
        this.themeType = themeType;
    }

    /**
     * A null list empties the grid.
     */
    public void setList(List<TrainListEntity.TrainBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public TrainListEntity.TrainBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is chosen only when a cell is inflated. Because type never changes after
        // construction, every recycled cell already has the right layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    type == 0 ? R.layout.layout_file_item : R.layout.layout_video_item, parent, false);
        }
        TrainListEntity.TrainBean bean = getItem(position);
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        GlideShowImageUtils.displayNetImage(parent.getContext(), bean.getPicture(), ivIcon, R.mipmap.default_error);
        tvName.setText(bean.getTitle());
        // Visibility is reset on every bind, so it always follows themeType; for example, type 0
        // with themeType 1 gives file cells that show only a picture.
        tvName.setVisibility(themeType == 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
