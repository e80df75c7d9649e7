/*
 * Base class for the app's activities. It forces portrait mode, binds views and runs a fixed setup
 * sequence, fills a shared title bar, and passes lifecycle events to an optional presenter. The
 * setup sequence lives in setContentView, so a subclass calls it in onCreate after super, and
 * initUI, initData and fillData then run in that order with views already bound. Each activity
 * registers with the application's activity manager there and is removed in onDestroy, where the
 * bindings are also released. showProgress, hideProgress and showError implement BaseView through
 * a shared loading dialog and toasts.
 */
package com.ixdelio.ddsafety.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.widget.MLoadingDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity implements BaseView {
    /**
     * Optional. When a subclass sets it, the resume, pause, stop and destroy callbacks below are
     * passed on to it, and null skips them.
     */
    protected BasePresenter basePresenter;
    protected String TAG;// 获取Activity名字
    /**
     * Read only as the fallback before API 17 in isDestroyedCompatible.
     */
    private boolean destroyed = false;// 当前Activity状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏 
        super.setContentView(layoutResID);
        // Binding must come before the hooks so @Bind fields are already set when initUI and
        // initData read them.
        initBind();
        initTAG(this);
        initUI();
        initData();
        fillData();
        // Paired with destroyActivity in onDestroy.
        MApplication.getInstance().appManager.addActivity(this);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void setTitle(int id) {
        // Does nothing when the current layout has no tiele_title view.
        View view = findViewById(R.id.tiele_title);
        if (view != null) {
            TextView title = (TextView) view;
            title.setText(id);
        }
    }

    public void setTitle(String title) {
        View view = findViewById(R.id.tiele_title);
        if (view != null) {
            TextView titleView = (TextView) view;
            titleView.setText(title);
        }
    }

    /**
     * Uses the same title_enter view as setRightTitle, which is made visible before its text is
     * set.
     */
    public void setLeftTitle(int id){
        View view = findViewById(R.id.title_enter);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            TextView titleView = (TextView) view;
            titleView.setText(id);
        }
    }

    protected abstract void initUI();

    protected abstract void initData();

    protected abstract void fillData();

    public void setRightTitle(String rightTitle,View.OnClickListener onClickListener) {
        TextView textView = (TextView) findViewById(R.id.title_enter);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(rightTitle);
            if (null != onClickListener) {
                textView.setOnClickListener(onClickListener);
            }
        }
    }

    public void setRightTitle(String rightTitle, View.OnClickListener onClickListener,String color){
        TextView textView = (TextView) findViewById(R.id.title_enter);
        if (textView != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // color must be a valid color string.
            textView.setTextColor(Color.parseColor(color));
            textView.setVisibility(View.VISIBLE);
            textView.setText(rightTitle);
            if (null != onClickListener) {
                textView.setOnClickListener(onClickListener);
            }
        }
    }

    public String getRightTitle() {
        TextView textView = (TextView) findViewById(R.id.title_enter);
        if (textView != null) {
            return textView.getText().toString();
        }else {
            // Null means the layout has no title_enter view, which differs from an empty label.
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MApplication.getInstance().appManager.destroyActivity(this);
        if (basePresenter != null) {
            basePresenter.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (basePresenter != null) {
            basePresenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (basePresenter != null) {
            basePresenter.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps the loading dialog from staying up while the activity is off
        // screen.
        hideProgress();
        if (basePresenter != null) {
            basePresenter.stop();
        }
    }


    protected void initTAG(Context context) {
        this.TAG = context.getClass().getSimpleName();
    }

    protected void initBind() {
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    // 判断当前Activity状态
    public boolean isDestroyedCompatible() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // From API 17 the platform isDestroyed is used. Earlier versions use the destroyed
            // flag or isFinishing.
            return isDestroyedCompatible17();
        } else {
            return destroyed || super.isFinishing();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isDestroyedCompatible17() {
        return super.isDestroyed();
    }

    @Override
    public void showProgress(String msg) {
        MLoadingDialog.show(this, msg);
    }

    @Override
    public void hideProgress() {
        MLoadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        hideProgress();
        String s = "";
        // msg must not be null. Any message containing token becomes a re-login prompt, and others
        // are shown unchanged.
        if (msg.contains("token")){
            s = "请您重新登录";
        }else {
            s = msg;
        }
        Toasts.showShort(MApplication.getAppContext(), s);
    }

    protected PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 16384);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }


}
