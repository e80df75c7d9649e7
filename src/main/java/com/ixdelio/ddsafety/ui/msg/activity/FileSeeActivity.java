/*
 * Shows a file or a picture whose address arrives in the launching intent, choosing the path by
 * the filetype extra. For type 1, a PDF is handed to PdfLookActivity and this screen closes. Other
 * files go to the WebView, which either loads them directly when the ext extra names HTML or sends
 * them through the Office online viewer. For type 2 the image is loaded into the zoomable
 * PhotoView. The inner WebViewClient shows a loading dialog for each page and keeps navigation
 * inside the view for http and https links only.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.PdfLookActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.widget.AlertDialog;
import com.ixdelio.ddsafety.widget.MLoadingDialog;
import com.netease.nim.uikit.common.util.file.FileUtil;

import uk.co.senab.photoview.PhotoView;

public class FileSeeActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.im_pic)
    PhotoView imPic;
    @Bind(R.id.web)
    WebView web;
    /**
     * Defaults to 0; initUI starts a loader only for 1 or 2, so any other value leaves both views
     * unloaded.
     */
    private int type = 0;
    private String url;
    private String fileMime;//文件的MIME类型
    private AlertDialog downloadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fille_see);
    }

    @Override
    protected void initUI() {
        setTitle("文件预览");
        type = getIntent().getIntExtra("filetype", 0);
        url = getIntent().getStringExtra("fileurl");
        if (type == 1) {
            fileMime = getIntent().getStringExtra("ext");
            // When the caller passes no ext extra, the MIME type is derived from the url instead.
            if (fileMime == null) {
                fileMime = FileUtil.getMimeType(url);
            }
            // A substring match, so a value such as "application/pdf" qualifies; finish() closes
            // this screen so Back from the PDF viewer skips the empty preview.
            if (fileMime != null && fileMime.contains("pdf")) {
                Intent it = new Intent(this, PdfLookActivity.class);
                it.putExtra("fileurl", url);
                startActivity(it);
                finish();
            } else {
                // Hides the image view so only the WebView takes the screen.
                imPic.setVisibility(View.GONE);
                goSeeFile();
            }
        } else if (type == 2) {
            web.setVisibility(View.GONE);
            goSeePic();
        }
    }

    /**
     * Builds the dialog once and then only swaps the message; its positive button runs this
     * activity's onClick, which opens the url externally, and the negative listener has an empty
     * body.
     */
    private void showDownloadDialog(String msg) {
        if (downloadDialog == null) {
            downloadDialog = new AlertDialog(this).builder();
            downloadDialog.setCancelable(false);
            downloadDialog.setTitle("提示")
                    .setPositiveButton("确定", this)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                        }
                    });
        }
        downloadDialog.setMsg(msg);
        downloadDialog.show();
    }
    private void goSeeFile() {
        // The client is set before anything loads, so the very first page also drives the loading
        // dialog.
        web.setWebViewClient(new AppWebViewClients());
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setAllowFileAccess(false);
        // An ext containing "htm" covers both htm and html; such a url is loaded only when its
        // scheme is http or https, otherwise nothing loads. Every other file is passed as the src
        // parameter of the Office viewer, and Uri.encode escapes characters such as "?" and "&" so
        // they stay inside that parameter.
        if(getIntent().getStringExtra("ext")!=null&&getIntent().getStringExtra("ext").contains("htm")){
            if (isWebUrl(url)) {
                web.loadUrl(url);
            }
        }else
            web.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url));

    }

    private void goSeePic() {
        GlideShowImageUtils.displayNetImage(this, url, imPic, R.mipmap.default_error);

    }

    private static boolean isWebUrl(String link) {
        if (link == null) {
            return false;
        }
        String scheme = Uri.parse(link).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public class AppWebViewClients extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs for every page start, including followed links, and is paired with the dismiss
            // in onPageFinished.
            MLoadingDialog.show(FileSeeActivity.this, "正在加载");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isWebUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            MLoadingDialog.dismiss();
        }

    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        MLoadingDialog.dismiss();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse(url));
        startActivity(intent);
        finish();
    }
}
