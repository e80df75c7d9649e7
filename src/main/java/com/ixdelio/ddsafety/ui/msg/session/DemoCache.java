/*
 * Process-wide static holder for the NIM account, an application context and a main-task-launching
 * flag; each value stays null or false until its setter runs.
 */
package com.ixdelio.ddsafety.ui.msg.session;

import android.content.Context;

/**
 * 云信账号与上下文的缓存
 */
public class DemoCache {
    private static Context context;
    private static String account;
    private static boolean mainTaskLaunching;

    public static void setContext(Context context) {
        // Storing the application context keeps a static reference from holding on to an activity.
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        DemoCache.mainTaskLaunching = mainTaskLaunching;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }
}
