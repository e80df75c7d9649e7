/*
 * Lists local File objects in a RecyclerView, one row per file. onCreateViewHolder inflates the
 * row layout and wraps it in a TeamFileViewHolder, whose constructor binds the views;
 * onBindViewHolder runs the base class's binding and then passes the file at that position to
 * bindData. Each row shows the file name with its size in kilobytes, a thumbnail loaded from the
 * file path for image-like extensions or a type icon for others, and the month and day when the
 * row was bound.
 */
package com.ixdelio.ddsafety.ui.work.sharefile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.DateUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.util.FileIcons;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;

public class ShareUploadAdapter extends AbstractRecyclerViewAdapter<File> {
    /**
     * Protected, so only classes in this package or subclasses can create it.
     */
    protected ShareUploadAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_upload_file, parent, false);
        return new TeamFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        super.onBindViewHolder(h, position);
        if (h != null) {
            TeamFileViewHolder holder = (TeamFileViewHolder) h;
            holder.bindData(getItem(position));
        }
    }

    class TeamFileViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_file_icon)
        ImageView ivFileIcon;
        @Bind(R.id.tv_date)
        TextView tvDate;
        DecimalFormat df;

        public TeamFileViewHolder(View itemView) {
            super(itemView);
            // The pattern prints at least one integer digit and exactly two decimals.
            df = new DecimalFormat("#######0.00");
            ButterKnife.bind(this, itemView);
        }

        void bindData(File file) {
            // file.length() / 1024 is integer division, so the decimals are always .00: 2560 bytes
            // gives 2 and shows "2.00k".
            tvName.setText(file.getName() + "   " + df.format(file.length() / 1024) + "k");
            // Same rule as the list screen: an extension containing g is treated as an image and
            // its local path is loaded as the thumbnail.
            if (FileUtil.getExtensionName(file.getName()).contains("g")) {//图片
                GlideShowImageUtils.displayNetImage(ivFileIcon.getContext(), file.getPath(), ivFileIcon, R.mipmap.default_error);
            } else {
                GlideShowImageUtils.displayResourceRadiusImage(ivFileIcon.getContext(), FileIcons.bigIcon(file.getName()),
                        ivFileIcon, 0, R.mipmap.default_error);
            }
            // Uses the current time at binding, not the file's own timestamp.
            tvDate.setText(DateUtil.formatDateTime(new Date().getTime(), "MM-dd"));
        }
    }
}
