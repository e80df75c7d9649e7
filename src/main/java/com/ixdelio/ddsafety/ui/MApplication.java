/*
 * Keeps the single Application instance in a static field for app-wide context lookups and sets up
 * the chat UI kit at start. gotoLogin wipes cached login and team state, then restarts at the
 * login screen.
 */
package com.ixdelio.ddsafety.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.hy.libs.app.AppManager;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.cache.LoginInfoCache;
import com.ixdelio.ddsafety.ui.login.LoginActivity;
import com.ixdelio.ddsafety.ui.msg.session.DemoCache;
import com.ixdelio.ddsafety.ui.msg.session.SessionHelper;
import com.netease.nim.uikit.NimUIKit;

/**
 * 应用入口：全局上下文与 Activity 管理
 */
public class MApplication extends Application {
    /**
     * Null until onCreate runs, so getAppContext throws if it is called earlier.
     */
    private static MApplication instance;

    public AppManager appManager = AppManager.getAppManager();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DemoCache.setContext(this);
        NimUIKit.init(this, getString(R.string.api_base_url));
        SessionHelper.init();
    }

    public static MApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * 清除登录缓存，回到登录界面
     */
    public void gotoLogin() {
        AccessTokenCache.clear();
        LoginInfoCache.clear();
        Constant.userInfo = null;
        Constant.teams = null;
        DemoCache.setAccount(null);
        appManager.finishAllActivity();
        Intent it = new Intent(this, LoginActivity.class);
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK drops
        // any remaining task so back cannot return to a logged-out screen.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
    }
}
