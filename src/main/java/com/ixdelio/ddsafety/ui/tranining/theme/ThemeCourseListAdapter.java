/*
 * Adapts a list of courseware beans to grid cells for the course screen. The type chosen at
 * construction picks the file or video cell layout, and themeType 1 hides the name text. Each
 * cell's holder is kept in the view's tag, so recycled cells skip inflation and lookup. bindData
 * picks the cell image from the bean's picture, its file URL or a file-type icon.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.tranining.ExerciseEntity;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.util.FileIcons;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.util.List;

public class ThemeCourseListAdapter extends BaseAdapter {
    /**
     * Null until setList runs; getCount reports 0 in the meantime.
     */
    private List<ExerciseEntity.CoursewaresBean> list;
    private int type;
    /**
     * Left at 0 by the one-argument constructor, which keeps names visible.
     */
    private int themeType;

    public void setList(List<ExerciseEntity.CoursewaresBean> list) {
        this.list = list;
        // The adapter keeps the caller's list object, so changes the caller makes to it show up
        // after the next notify.
        notifyDataSetChanged();
    }

    public ThemeCourseListAdapter(int type) {
        this.type = type;
    }

    public ThemeCourseListAdapter(int type, int themeType) {
        this.type = type;
        this.themeType = themeType;
    }

    @Override
    public int getCount() {
        return null != list ? list.size() : 0;
    }

    @Override
    public ExerciseEntity.CoursewaresBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled view already carries its holder in its tag, so only new views are inflated
        // and bound.
        if (null == convertView) {
            if (type == 0)
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_file_item, parent, false);
            else
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.bindData(getItem(position));
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Visibility is set once per holder; this holds because themeType is only set in the
            // constructor.
            if (themeType == 1) {
                tvName.setVisibility(View.GONE);

            } else {
                tvName.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Images are chosen in order. An explicit picture comes first. Otherwise a URL whose
         * extension contains "g" (e.g. "png", "jpg", "gif") is loaded as the image itself.
         * Otherwise the cell gets an icon for the file type; e.g. "x.pdf" has no "g" and gets an
         * icon.
         */
        private void bindData(ExerciseEntity.CoursewaresBean courseBean) {
            // set Data
            if (EmptyUtils.isNotEmpty(courseBean.getPicture()))
                GlideShowImageUtils.displayNetImage(ivIcon.getContext(), courseBean.getPicture(), ivIcon, R.mipmap.default_error);
            else if (FileUtil.getExtensionName(courseBean.getWord_studio()).contains("g"))
                GlideShowImageUtils.displayNetImage(ivIcon.getContext(), courseBean.getWord_studio(), ivIcon, R.mipmap.default_error);
            else
                GlideShowImageUtils.displayResourceRadiusImage(ivIcon.getContext(), FileIcons.bigIcon(courseBean.getWord_studio()), ivIcon, 0, R.mipmap.default_error);

            tvName.setText(courseBean.getTitle());
        }
    }
}
