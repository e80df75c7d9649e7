/*
 * Detail screen for one guide or law entry. It loads the caller's "url" extra into a web view and
 * fetches the entry's metadata by the "id" extra. It shows the title, date and collection state,
 * and toggles collection on a tap of the icon. onCreate sets up the web view, initUI picks the
 * title from "isWorkGuide", and initData starts the detail request and creates the collection
 * presenter. isCollect starts from the server's value and is flipped locally after each successful
 * toggle. The web view is paused, resumed and destroyed along with the activity.
 */
package com.ixdelio.ddsafety.ui.work.workguide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.libs.utils.DateUtil;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.CollectionAboutContract;
import com.ixdelio.ddsafety.contract.work.GuideLawContract;
import com.ixdelio.ddsafety.data.entity.work.GuideLawEntity;
import com.ixdelio.ddsafety.presenter.user.CollectionAboutPresenter;
import com.ixdelio.ddsafety.presenter.work.GuideLawPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.widget.CustomWebViewClient;
import com.ixdelio.ddsafety.widget.ProgressWebView;

import java.lang.reflect.InvocationTargetException;

/**
 * desc   : 法律法规 and 办事指南  之 详情页
 */
public class WorkGuideDetailActivity extends BaseActivity implements GuideLawContract.FindGuideDetailView, CollectionAboutContract.UpdateCollectionView {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.progressWebview)
    ProgressWebView progressWebView;
    private boolean isWorkGuide;
    private boolean isCollect;  //是否收藏
    private CollectionAboutPresenter collectPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_guide_detail);
        ButterKnife.bind(this);
        initWebView();
    }

    /**
     * Enables JavaScript, exposes an object to page scripts, and hands downloads to an external
     * app.
     */
    private void initWebView() {
        progressWebView.getSettings().setJavaScriptEnabled(true);
        progressWebView.addJavascriptInterface(new JavaScriptinterface(), "javaScriptInterface");
        progressWebView.setWebViewClient(new CustomWebViewClient());
        progressWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Only http and https links are opened externally. Null URLs and other schemes are
                // ignored, so the download does nothing.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        progressWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * This class has no methods, so page scripts see an object under "javaScriptInterface" with
     * nothing to call.
     */
    public class JavaScriptinterface {

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The method is looked up by name. If it is missing or throws, the error is only
            // printed and the activity keeps running.
            progressWebView.getClass().getMethod("onResume").invoke(progressWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Same reflective call as in onResume, with the same print-only handling of any
            // failure.
            progressWebView.getClass().getMethod("onPause").invoke(progressWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initUI() {
        isWorkGuide = getIntent().getBooleanExtra("isWorkGuide", true);
        if (isWorkGuide) {
            setTitle("办事指南");
        } else {
            setTitle("法律法规");
        }
    }

    @Override
    protected void initData() {
        // The presenter is not kept; its result arrives in findGuideDetailSuccess.
        new GuideLawPresenterImpl(this).findGuideDetail(getIntent().getStringExtra("id"));
        collectPresenter = new CollectionAboutPresenter(this);
    }

    @Override
    protected void fillData() {

    }


    @OnClick(R.id.iv_collect)
    public void onViewClicked() {
        // Sends only the id, so the same request is used whether the entry is collected or not.
        // The icon changes only in updateCollectionSuccess.
        collectPresenter.collection(getIntent().getStringExtra("id"));
    }

    @Override
    public void findGuideDetailSuccess(GuideLawEntity entity) {
        tvTitle.setText(entity.getTitle());
        // Only a value of 1 counts as collected; any other value shows the empty icon.
        isCollect = entity.getCollection() == 1;
        if (isCollect) {
            ivCollect.setImageResource(R.mipmap.ic_collect);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_un_collect);
        }
        // create_time holds seconds, and the 1000L makes the product a long so it cannot overflow
        // an int. For example, 1500000000 becomes 1500000000000 ms.
        tvDate.setText("时间:" + DateUtil.formatDateTime(entity.getCreate_time() * 1000L, "yyyy年MM月dd日"));
    }

    @Override
    public void updateCollectionSuccess() {
        hideProgress();
        Toasts.showShort(MApplication.getAppContext(), "操作成功");
        // The state is flipped locally rather than fetched again.
        isCollect = !isCollect;
        if (isCollect) {
            ivCollect.setImageResource(R.mipmap.ic_collect);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_un_collect);
        }
    }

    @Override
    public void updateCollectionFailure(String msg) {
        showError(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // When the page has history, Back steps back within the page and returns false instead of
        // closing the screen. Otherwise the default key handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && progressWebView.canGoBack()) {
            progressWebView.goBack();
            ret = false;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (collectPresenter != null) {
            collectPresenter.destroy();
        }
        // Child views are removed both before and after destroy, and the field is then nulled so
        // this block runs only once.
        if (progressWebView != null) {
            progressWebView.removeAllViews();
            progressWebView.destroy();
            progressWebView.removeAllViews();
            progressWebView = null;
        }
    }
}
