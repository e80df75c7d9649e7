// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit;

import android.content.Context;

import com.google.gson.JsonElement;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.standin.ImCall;

public class NimUIKit {
    private static Context context;

    /** imServerUrl: where the IM cloud's stand-in answers (the app's stand-in server). */
    public static void init(Context context, String imServerUrl) {
        NimUIKit.context = context.getApplicationContext();
        ImCall.serverUrl = imServerUrl;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return ImCall.account;
    }

    /** Logs in to the IM with the account and token that the app's server handed out. */
    public static AbortableFuture<LoginInfo> doLogin(final LoginInfo info, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = new ImCall<LoginInfo>("login", "accid", info.getAccount(), "token", info.getToken()) {
            @Override
            protected LoginInfo convert(JsonElement data) {
                ImCall.account = info.getAccount();
                return info;
            }
        };
        future.setCallback(callback);
        return future;
    }
}
