// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.standin.ImCall;

import java.util.HashMap;
import java.util.Map;

public class NimUIKit {
    private static Context context;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> holders = new HashMap<>();

    /** imServerUrl: where the IM cloud's stand-in answers (the app's stand-in server). */
    public static void init(Context context, String imServerUrl) {
        NimUIKit.context = context.getApplicationContext();
        ImCall.serverUrl = imServerUrl;
        ImCall.storageDir = NimUIKit.context.getFilesDir();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return ImCall.account;
    }

    /**
     * Logs in to the IM with the account and token that the app's server handed out. Calls made
     * while the login runs already go out as this account (the SDK queues them until it is in);
     * a refused login clears it.
     */
    public static AbortableFuture<LoginInfo> doLogin(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        ImCall.account = info.getAccount();
        AbortableFuture<LoginInfo> future = new ImCall<LoginInfo>("login", "accid", info.getAccount(), "token", info.getToken()) {
            @Override
            protected LoginInfo convert(JsonElement data) {
                return info;
            }
        };
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                ImCall.account = null;
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
        return future;
    }

    /** The view holder that shows messages whose attachment is of the given class. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        holders.put(attach, viewHolder);
    }

    /** The registered holder for an attachment's class (or a superclass of it), or null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<?> attach) {
        for (Class<?> c = attach; c != null; c = c.getSuperclass()) {
            if (holders.containsKey(c)) {
                return holders.get(c);
            }
        }
        return null;
    }

    public static void startP2PSession(Context context, String account, SessionCustomization customization) {
        start(context, P2PMessageActivity.class, account, customization);
    }

    public static void startTeamSession(Context context, String tid, SessionCustomization customization) {
        start(context, TeamMessageActivity.class, tid, customization);
    }

    private static void start(Context context, Class<?> screen, String sessionId, SessionCustomization customization) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(BaseMessageActivity.EXTRA_ACCOUNT, sessionId);
        intent.putExtra(BaseMessageActivity.EXTRA_CUSTOMIZATION, customization);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
