/*
 * Shows the files attached to a NoticeEntity in an adapter view, in one of two modes chosen by
 * setLook. In look mode each FileBean gets a row with a Glide image or a FileIcons type icon and
 * its name. Tapping the image calls the OnItemViewClickListener with the row position. Otherwise
 * rows show type icons only, plus a trailing add-file tile that hides once three files are listed;
 * canAddImg records whether the tile was last shown.
 */
package com.ixdelio.ddsafety.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractBaseAdapter;
import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.work.NoticeEntity;
import com.netease.nim.uikit.common.util.file.FileUtil;

public class FileShowAdapter2 extends AbstractBaseAdapter<NoticeEntity.FileBean> {

    private boolean canAddImg = true;
    /**
     * Changes both the row count and how rows are drawn, so set it before the adapter view draws
     * its rows.
     */
    private boolean isLook;

    public void setLook(boolean look) {
        isLook = look;
    }

    private AbstractRecyclerViewAdapter.OnItemViewClickListener listener;

    public FileShowAdapter2(Context context, AbstractRecyclerViewAdapter.OnItemViewClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public boolean isCanAddImg() {
        return canAddImg;
    }

    @Override
    public int getCount() {
        // Look mode has no add tile, so the count equals the item count.
        if (isLook) {
            return items.size();
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MineCommentPicViewHoder viewHoder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_file, parent, false);
            viewHoder = new MineCommentPicViewHoder(convertView);
            convertView.setTag(viewHoder);
        } else
            viewHoder = (MineCommentPicViewHoder) convertView.getTag();

        if (isLook) {
            viewHoder.ivPic.setVisibility(View.VISIBLE);
            // An extension containing g, such as png, jpg or gif, is loaded from the head URL with
            // Glide; any other extension shows the type icon.
            if (FileUtil.getExtensionName(getItem(position).getHead_url()).contains("g")) {
                GlideShowImageUtils.displayNetImage(convertView.getContext(), getItem(position).getHead_url(), viewHoder.ivPic, R.mipmap.default_error);
            } else {
                viewHoder.ivPic.setImageResource(com.ixdelio.ddsafety.util.FileIcons.smallIcon(getItem(position).getHead_url()));
            }
            viewHoder.tvFileName.setVisibility(View.VISIBLE);
            viewHoder.tvFileName.setText(FileUtil.getFileNameFromPath(getItem(position).getHead_url()));
        }else {
            if (position == getCount() - 1) {
                viewHoder.tvFileName.setVisibility(View.GONE);
                // Example: with three files the tile sits at position 3 and is hidden, setting
                // canAddImg false; with two files it sits at 2 and shows ic_add_file.
                if (position >= 3) {
                    viewHoder.ivPic.setVisibility(View.GONE);
                    canAddImg = false;
                } else {
                    viewHoder.ivPic.setVisibility(View.VISIBLE);
                    viewHoder.ivPic.setImageResource(R.mipmap.ic_add_file);
                    canAddImg = true;
                }
            } else {
                viewHoder.ivPic.setVisibility(View.VISIBLE);
                viewHoder.ivPic.setImageResource(com.ixdelio.ddsafety.util.FileIcons.smallIcon(getItem(position).getHead_url()));
                viewHoder.tvFileName.setVisibility(View.VISIBLE);
                viewHoder.tvFileName.setText(FileUtil.getFileNameFromPath(getItem(position).getHead_url()));
            }
        }
        // Clicks are only wired in look mode, where every position is a real file.
        if (isLook && listener != null)
            viewHoder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onViewClick(v, position);
                }
            });
        return convertView;
    }

    class MineCommentPicViewHoder {
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_file_name)
        TextView tvFileName;

        public MineCommentPicViewHoder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
