/*
 * Downloads the file named by the intent extra fileurl and shows it as a PDF. Setup runs through
 * BaseActivity.setContentView, which calls initUI and then initData. initData either asks for
 * storage permissions or starts the download at once, and the permission callback starts the same
 * download once access is granted. The activity is its own download listener: onComplete opens the
 * saved file in pdfView, onError shows a failure toast, and onDestroy stops downloads.
 */
package com.ixdelio.ddsafety.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import butterknife.Bind;

import com.hy.libs.utils.Toasts;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.download.downlaod.DownInfo;
import com.ixdelio.ddsafety.download.downlaod.HttpDownManager;
import com.ixdelio.ddsafety.download.listener.HttpProgressOnNextListener;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.util.FileUtils;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.io.File;

public class PdfLookActivity extends BaseActivity implements OnPageChangeListener, HttpProgressOnNextListener<DownInfo> {
    @Bind(R.id.pdfView)
    PDFView pdfView;
    private String fileUrl;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity's setContentView binds pdfView and runs initUI and initData, so the title
        // and the download start from this call.
        setContentView(R.layout.activity_pdf_look);
    }

    @Override
    protected void initUI() {
        setTitle("文件预览");
    }

    @Override
    protected void initData() {
        fileUrl = getIntent().getStringExtra("fileurl");
        // Without the extra nothing is downloaded and the viewer stays empty.
        if (null != fileUrl) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED ) {
                // Request code 19 is matched in onRequestPermissionsResult, which starts the
                // download once the user answers.
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        19);
            } else {
                //下载
                DownInfo downInfo = new DownInfo(fileUrl, this);
                // fileName is kept in a field because onComplete rebuilds the save path from it to
                // open the downloaded file.
                fileName = FileUtil.getFileNameFromPath(fileUrl);
                downInfo.setSavePath(FileUtils.SDPATH + fileName);
                showProgress("");
                HttpDownManager.getInstance().startDown(downInfo);
            }
        }
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 19: {
                // Only the first entry is checked, which is READ_EXTERNAL_STORAGE given the order
                // of the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission granted
                        //下载
                        DownInfo downInfo = new DownInfo(fileUrl, this);
                        fileName = FileUtil.getFileNameFromPath(fileUrl);
                        downInfo.setSavePath(FileUtils.SDPATH + fileName);
                        showProgress("");
                        HttpDownManager.getInstance().startDown(downInfo);
                } else {
                    // permission denied
                    Toasts.showShort(MApplication.getAppContext(), "请为叮叮安防文件相关权限");
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is reached through getInstance, so stopping is done on that shared object
        // when this screen goes away.
        HttpDownManager.getInstance().stopAllDown();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    private void loadPdf(File file) {
        pdfView.fromFile(file)
                .defaultPage(1)
                .onPageChange(this)
                .load();
    }

    @Override
    public void onNext(DownInfo downInfo) {

    }

    @Override
    public void onDownLoadStart() {

    }

    @Override
    public void onComplete() {
        hideProgress();
        // This path must match the one given to setSavePath, SDPATH plus the name taken from the
        // URL.
        File file = new File(FileUtils.SDPATH + fileName);
        loadPdf(file);
    }

    @Override
    public void updateProgress(long readLength, long countLength) {

    }

    @Override
    public void onError(Throwable e) {
        // The dialog is hidden first so the toast is not left under a spinner that never closes.
        hideProgress();
        Toasts.show(this, "加载失败", Toast.LENGTH_SHORT);
    }
}
