/*
 * Draws a file message row in a chat list and opens the file when it is tapped. Binding reads the
 * FileAttachment and sets the icon and name. It then fills the second label with one of three
 * things: the local file's size, a progress bar, or the size plus a downloaded or not-downloaded
 * note, chosen by attach status. A tap picks a screen by the display name's extension. Images and
 * office or html files go to FileSeeActivity, pdf to PdfLookActivity, mp4 and mp3 to VideoActivity
 * and txt to FileDownloadActivity; any other extension does nothing.
 */
package com.ixdelio.ddsafety.ui.msg.session.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hy.libs.utils.JumpUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.PdfLookActivity;
import com.ixdelio.ddsafety.ui.msg.activity.FileSeeActivity;
import com.ixdelio.ddsafety.ui.msg.activity.VideoActivity;
import com.ixdelio.ddsafety.ui.msg.session.FileDownloadActivity;
import com.ixdelio.ddsafety.util.FileIcons;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;

public class MsgViewHolderFile extends MsgViewHolderBase {
    private ImageView fileIcon;
    private TextView fileNameLabel;
    private TextView fileStatusLabel;
    /**
     * Set in bindContentView and read by initDisplay, the label helpers and onItemClick, so those
     * rely on a bind having run first.
     */
    private FileAttachment msgAttachment;
    public MsgViewHolderFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_custom_file;
    }

    @Override
    protected void inflateContentView() {
        fileIcon = (ImageView) view.findViewById(R.id.im_file_type);
        fileNameLabel = (TextView) view.findViewById(R.id.tv_name);
        // This label shows the size, or the size followed by the download state, and is hidden
        // while progress is shown.
        fileStatusLabel = (TextView) view.findViewById(R.id.tv_size);
    }

    @Override
    protected void bindContentView() {
         // The cast throws if the message carries any other kind of attachment.
         msgAttachment = (FileAttachment) message.getAttachment();


        String path = msgAttachment.getPath();
        initDisplay();
        // A non-empty local path means the file is already on the device, so its size is shown and
        // the attach status is ignored.
        if (!TextUtils.isEmpty(path)) {
            // local file present: show its size
            showFileSize();

        } else {
            AttachStatusEnum status = message.getAttachStatus();
            switch (status) {
                case def:
                    // status label
                    updateFileStatusLabel();
                    break;
                case transferring:
                {
                    // show progress instead of the status label
                    fileStatusLabel.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // The adapter's progress is scaled to the bar and truncated, e.g. 0.374 * 100
                    // gives 37.
                    int progress = (int) (getMsgAdapter().getProgress(message) * 100);
                    progressBar.setProgress(progress);
                }
                break;
                case transferred:
                case fail:
                    // status label
                    updateFileStatusLabel();
                    break;
                // Other statuses leave the label and the progress bar as they were.
                default:
                    break;
            }
        }
    }

    private void showFileSize() {
        fileStatusLabel.setVisibility(View.VISIBLE);
        String size = FileUtil.formatFileSize(msgAttachment.getSize());
        fileStatusLabel.setText(""+size);
        progressBar.setVisibility(View.GONE);
    }
    private void initDisplay(){
        String displayName = msgAttachment.getDisplayName();
        // FileIcons maps the display name to a drawable resource id.
        int smallIcon = FileIcons.smallIcon(displayName);
        fileIcon.setImageResource(smallIcon);
        fileNameLabel.setText(msgAttachment.getDisplayName());
    }
    private void updateFileStatusLabel() {
        fileStatusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        StringBuilder sb = new StringBuilder();
        sb.append(FileUtil.formatFileSize(msgAttachment.getSize()));
        sb.append("  ");
        // Whether the file counts as downloaded depends only on a file existing at the save path,
        // not on the attach status.
        String path = msgAttachment.getPathForSave();
        if (AttachmentStore.isFileExist(path)) {
            sb.append(context.getString(R.string.file_transfer_state_downloaded));
        } else {
            sb.append(context.getString(R.string.file_transfer_state_undownload));
        }

        fileStatusLabel.setText(sb.toString());
    }

    @Override
    protected void onItemClick() {
        String displayName = msgAttachment.getDisplayName();
        // The extension is taken from the lowercased name, so "REPORT.PDF" matches "pdf".
        String ext = FileUtil.getExtensionName(displayName.toLowerCase());
        boolean isImage = false;
        if (ext.equals("jpg")) {
            isImage = true;
        } else if (ext.equals("jpeg")) {
            isImage = true;
        } else if (ext.equals("png")) {
            isImage = true;
        } else if (ext.equals("gif")) {
            isImage = true;
        }
        if (isImage) {
            Bundle bundle = new Bundle();
            // Images are sent with filetype 2; the document branch below sends 1 and also passes
            // the extension.
            bundle.putInt("filetype", 2);
            bundle.putString("fileurl", msgAttachment.getUrl());
            JumpUtil.overlay(context, FileSeeActivity.class, bundle);
        } else if (ext.equals("xls") || ext.equals("ppt") || ext.equals("doc")
                || ext.equals("xlsx") || ext.equals("pptx") || ext.equals("docx")
                || ext.equals("html") || ext.equals("htm")
        ) {
            Bundle bundle = new Bundle();
            bundle.putInt("filetype", 1);
            bundle.putString("fileurl", msgAttachment.getUrl());
            bundle.putString("ext", ext);
            JumpUtil.overlay(context, FileSeeActivity.class, bundle);
        } else if (ext.equals("pdf")) {
            // PDFs are opened with a plain Intent that carries the same fileurl extra, not through
            // JumpUtil.
            Intent intent=new Intent(context, PdfLookActivity.class);
            intent.putExtra("fileurl", msgAttachment.getUrl());
            context.startActivity(intent);

        } else if (ext.equals("mp4")||ext.equals("mp3")) {
            // Audio and video URLs both go to the video screen under the videoUrl key.
            Bundle bundle = new Bundle();
            bundle.putString("videoUrl", msgAttachment.getUrl());
            JumpUtil.overlay(context, VideoActivity.class, bundle);
        }else if (ext.equals("txt")) {
            // Only txt files pass the whole message instead of a URL; extensions not matched by
            // any branch open nothing.
            FileDownloadActivity.start(context,message);
        }
    }

    @Override
    protected int leftBackground() {
        // Bubble drawables for the left and right sides of the chat.
        return R.drawable.icon_left;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.icon_right;
    }
}
