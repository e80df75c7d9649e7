/*
 * Lists team files, with each row showing a type icon, a name and a size. Tapping a row opens a
 * viewer chosen by the extension taken from the file URL: images and most documents open in
 * FileSeeActivity, PDFs in PdfLookActivity, and mp4 or mp3 in VideoActivity. Other extensions do
 * nothing on tap. A long press passes the file id to the OnFileLongListener. This happens when
 * Constant.isDelFile is set or when the file's uid equals the current user's uid from
 * AccessTokenCache; otherwise a toast is shown.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.entity.msg.TeamFileEntity;
import com.ixdelio.ddsafety.ui.PdfLookActivity;
import com.ixdelio.ddsafety.ui.msg.activity.FileSeeActivity;
import com.ixdelio.ddsafety.ui.msg.activity.VideoActivity;
import com.ixdelio.ddsafety.util.FileIcons;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.text.DecimalFormat;
import java.util.Locale;

public class TeamFileAdapter extends AbstractRecyclerViewAdapter<TeamFileEntity.FileBean> {
    /**
     * Receives the file id on an allowed long press. It is called without a null check, so it
     * should be set before the user can long-press a row.
     */
    private OnFileLongListener onFileLongListener;

    public interface OnFileLongListener {
        /**
         * Gets the id of the file the user long-pressed.
         */
        void fileClck(String id);
    }

    /**
     * Replaces any listener set before. Rows already bound use the new one, because their handlers
     * read this field when pressed.
     */
    public void setOnFileLongListener(OnFileLongListener onFileLongListener) {
        this.onFileLongListener = onFileLongListener;
    }

    /**
     * @param context 上下文
     */
    public TeamFileAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_team_file, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            final FileViewHolder fileViewHolder = (FileViewHolder) holder;
            fileViewHolder.tvName.setText(getItem(position).getFile_name());
            // The small icon is picked from the file URL, not the file name.
            fileViewHolder.imType.setBackgroundResource(FileIcons.smallIcon(getItem(position).getFile_url()));
            DecimalFormat df = new DecimalFormat("#.00");
            // Divides by 1024.0 so the size in KB keeps its fraction. The pattern has no required
            // integer digit, so 512 bytes becomes 0.5 and prints as ".50KB", while 2048 prints as
            // "2.00KB".
            fileViewHolder.tvSize.setText(df.format(getItem(position).getSize() / 1024.0) + "KB");
            // The extension is read once at bind from the URL. It is lowercased so the checks
            // below match extensions in any case.
            final String ext = FileUtil.getExtensionName(getItem(position).getFile_url()).toLowerCase(Locale.US);
            fileViewHolder.rlFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Image extensions open FileSeeActivity with filetype 2 and the file URL.
                    if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif")) {//图片
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("filetype", 2);
                        bundle1.putString("fileurl", getItem(position).getFile_url());
                        JumpUtil.overlay(context, FileSeeActivity.class, bundle1);
                    } else if (ext.equals("xls") || ext.equals("ppt") || ext.equals("doc") || ext.equals("xlsx")
                            || ext.equals("pptx") || ext.equals("docx") || ext.equals("pdf") || ext.equals("html") || ext.equals("htm")) {//文档
                        // PDFs go to their own viewer through a plain Intent. Other document types
                        // go to FileSeeActivity with filetype 1 and the extension. For example,
                        // "report.DOCX" gives the extension "docx" and takes that second path.
                        if(ext.equals("pdf")){
                            Intent it = new Intent(context, PdfLookActivity.class);
                            it.putExtra("fileurl", getItem(position).getFile_url());
                            context.startActivity(it);
                        }else {
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("filetype", 1);
                            bundle1.putString("fileurl", getItem(position).getFile_url());
                            bundle1.putString("ext",ext);
                            JumpUtil.overlay(context, FileSeeActivity.class, bundle1);
                        }
                    } else if (ext.equals("mp4") || ext.equals("mp3")) {//视频
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("videoUrl", getItem(position).getFile_url());
                        JumpUtil.overlay(context, VideoActivity.class, bundle2);
                    }
                }
            });

            fileViewHolder.rlFile.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                   // With the global isDelFile flag set, any file may be offered for deletion.
                   if(Constant.isDelFile){
                       onFileLongListener.fileClck(getItem(position).getId());
                   }else {
                       // Otherwise only the uploader can pass on. For that, the file's uid must
                       // equal the current user's uid.
                       if (getItem(position).getUid().equals(AccessTokenCache.get().getUid())) {
                           onFileLongListener.fileClck(getItem(position).getId());
                       } else {
                           // Tells the user that members who are neither owner nor admin may
                           // delete only their own files.
                           Toasts.showShort(context, "非群主和管理员只能删除自己的文件");
                       }
                   }
                    // Returning true consumes the long press, so the tap handler does not
                    // also run when the finger lifts.
                    return true;
                }
            });
        }


    }

    /**
     * viewholder
     */
    static class FileViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.im_type)
        ImageView imType;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_size)
        TextView tvSize;
        @Bind(R.id.rl_file)
        RelativeLayout rlFile;

        public FileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
