/*
 * Shows a chat file message and its text content. start passes the IMMessage as an extra; initUI
 * reads it and its FileAttachment and wires the download button. showState checks whether the file
 * already sits at the attachment's save path: if it does, the whole file is read as UTF-8 into the
 * content view and the button hides. Otherwise download asks MsgService for the attachment and
 * calls showState again on success.
 */
package com.ixdelio.ddsafety.ui.msg.session;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 聊天中的文本文件：下载到本地后显示其内容
 */
public class FileDownloadActivity extends BaseActivity {
    private static final String EXTRA_MESSAGE = "message";

    private FileAttachment attachment;
    private IMMessage message;
    private TextView tvState;
    private TextView tvContent;
    private Button btnDownload;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, FileDownloadActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
    }

    @Override
    protected void initUI() {
        setTitle("文件下载");
        message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        // The message must carry a FileAttachment; any other attachment type fails this cast.
        attachment = (FileAttachment) message.getAttachment();
        ((TextView) findViewById(R.id.tv_file_name)).setText(attachment.getDisplayName());
        tvState = (TextView) findViewById(R.id.tv_state);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnDownload = (Button) findViewById(R.id.btn_download);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void fillData() {
        // fillData relies on initUI having already set the attachment and the views.
        showState();
    }

    private void showState() {
        // Whether a file exists at getPathForSave decides both the state text and whether the
        // download button shows.
        boolean downloaded = AttachmentStore.isFileExist(attachment.getPathForSave());
        tvState.setText(FileUtil.formatFileSize(attachment.getSize()) + "  "
                + getString(downloaded ? R.string.file_transfer_state_downloaded : R.string.file_transfer_state_undownload));
        btnDownload.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        if (downloaded) {
            try {
                // The entire file is loaded into memory and shown as text; a read error leaves the
                // content empty instead of failing the screen.
                byte[] bytes = java.nio.file.Files.readAllBytes(new File(attachment.getPathForSave()).toPath());
                tvContent.setText(new String(bytes, Charset.forName("UTF-8")));
            } catch (IOException e) {
                tvContent.setText("");
            }
        }
    }

    private void download() {
        // Disabling the button stops repeated requests while one is in flight; every outcome
        // enables it again.
        btnDownload.setEnabled(false);
        showProgress("正在下载");
        NIMClient.getService(MsgService.class).downloadAttachment(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                hideProgress();
                btnDownload.setEnabled(true);
                // Re-checking the disk hides the button and shows the content once the file has
                // arrived.
                showState();
            }

            @Override
            public void onFailed(int code) {
                hideProgress();
                btnDownload.setEnabled(true);
                Toasts.showShort(getApplicationContext(), "下载失败");
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions take the failure path, so the progress is hidden and the button comes
                // back.
                onFailed(0);
            }
        });
    }
}
