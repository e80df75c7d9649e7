/*
 * Feeds a list of file paths or URLs into an adapter view, with one row per file plus a trailing
 * add-file tile. Each row shows an image preview or a FileIcons type icon, the file name, and a
 * delete button that reports its position to the DelListener. The add tile hides once the list
 * reaches canAddCount, and canAddImg records whether it was last shown.
 */
package com.ixdelio.ddsafety.util;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractBaseAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.netease.nim.uikit.common.util.file.FileUtil;

public class FileShowAdapter extends AbstractBaseAdapter<String> {

    private DelListener delListener;

    private boolean canAddImg = true;

    /**
     * Number of files at which the add tile disappears: the tile sits at index items.size(), so it
     * shows only while that index is below this value.
     */
    private int canAddCount = 2;

    public FileShowAdapter(Context activity, DelListener delListener) {
        super(activity);
        this.delListener = delListener;
    }

    public boolean isCanAddImg() {
        return canAddImg;
    }

    public void setCanAddCount(int canAddCount) {
        this.canAddCount = canAddCount;
    }

    @Override
    public int getCount() {
        // The extra slot is the add tile, always at the last position.
        return items.size() + 1;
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

        if (position == getCount() - 1) {
            viewHoder.iv_del.setVisibility(View.GONE);
            viewHoder.tvFileName.setVisibility(View.GONE);
            // Example: with canAddCount 2, one file puts the tile at position 1 and it shows; two
            // files put it at 2, so it is hidden and canAddImg becomes false.
            if (position >= canAddCount) {
                viewHoder.ivPic.setVisibility(View.GONE);
                canAddImg = false;
            } else {
                viewHoder.ivPic.setVisibility(View.VISIBLE);
                GlideShowImageUtils.displayResourceRadiusImage(viewHoder.ivPic.getContext(), R.mipmap.ic_add_file, viewHoder.ivPic, 0, R.mipmap.ic_add_file);
                canAddImg = true;
            }
        } else {
            viewHoder.iv_del.setVisibility(View.VISIBLE);
            viewHoder.ivPic.setVisibility(View.VISIBLE);
            // Any extension containing the letter g, such as png, jpg, jpeg or gif, is drawn as a
            // picture; a path containing http loads through Glide, otherwise it is parsed as a
            // local URI.
            if (FileUtil.getExtensionName(getItem(position)).contains("g")) {
                if (getItem(position).contains("http"))
                    GlideShowImageUtils.displayNetImage(viewHoder.ivPic.getContext(), getItem(position), viewHoder.ivPic, R.mipmap.default_error);
                else
                    viewHoder.ivPic.setImageURI(Uri.parse(getItem(position)));
            } else {
                viewHoder.ivPic.setImageResource(FileIcons.smallIcon(getItem(position)));
            }
            viewHoder.tvFileName.setVisibility(View.VISIBLE);
            viewHoder.tvFileName.setText(FileUtil.getFileNameFromPath(getItem(position)));
        }
        // Each click reports the position this row was drawn for; the add tile also gets a
        // listener, though its delete button is hidden.
        if (delListener != null)
            viewHoder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delListener.delClick(position);
                }
            });

        return convertView;
    }

    public interface DelListener {
        void delClick(int position);
    }

    class MineCommentPicViewHoder {
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_file_name)
        TextView tvFileName;
        @Bind(R.id.iv_del)
        ImageView iv_del;

        public MineCommentPicViewHoder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
