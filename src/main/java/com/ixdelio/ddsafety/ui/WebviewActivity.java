/*
 * Sets the title and the web client in initUI, then loads the url extra in fillData, so the client
 * is already in place for the first page.
 */
package com.ixdelio.ddsafety.ui;

import android.os.Bundle;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.widget.CustomWebViewClient;
import com.ixdelio.ddsafety.widget.ProgressWebView;

import butterknife.Bind;

/**
 * 网页：显示 extra "url"，标题为 "titleName"
 */
public class WebviewActivity extends BaseActivity {

    @Bind(R.id.web_view)
    ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initUI() {
        setTitle(getIntent().getStringExtra("titleName"));
        webView.setWebViewClient(new CustomWebViewClient());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void fillData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the base class's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
