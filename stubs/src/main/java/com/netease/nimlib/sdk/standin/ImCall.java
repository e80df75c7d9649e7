// Stand-in for NetEase's NIM SDK and its cloud, which can't be had: the IM state lives with the
// app's stand-in server (stubs/server), reached over HTTP at the address NimUIKit.init was given.
// Each call is a form POST to im/<method>; the answer is the server's {errcode, errmsg, data}.
package com.netease.nimlib.sdk.standin;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** One IM request; its callback runs on the main thread, as the SDK's do. */
public abstract class ImCall<T> implements AbortableFuture<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static String serverUrl;
    public static String account;

    private RequestCallback<T> callback;
    private Call call;

    protected ImCall(String method, String... fields) {
        FormBody.Builder body = new FormBody.Builder();
        if (account != null) {
            body.add("im_account", account);
        }
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                body.add(fields[i], fields[i + 1]);
            }
        }
        call = CLIENT.newCall(new Request.Builder().url(serverUrl + "im/" + method).post(body.build()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                deliver(null, 0, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try {
                    JsonObject o = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    int code = o.get("errcode").getAsInt();
                    deliver(code == 0 ? convert(o.get("data")) : null, code == 0 ? 200 : code, null);
                } catch (RuntimeException e) {
                    deliver(null, 0, e);
                }
            }
        });
    }

    /** Turns the answer's data into the SDK's model. */
    protected abstract T convert(JsonElement data);

    private void deliver(final T result, final int code, final Throwable e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                RequestCallback<T> cb;
                synchronized (ImCall.this) {
                    cb = callback;
                }
                if (cb == null) {
                    return;
                }
                if (e != null) {
                    cb.onException(e);
                } else if (code == 200) {
                    cb.onSuccess(result);
                } else {
                    cb.onFailed(code);
                }
            }
        });
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public synchronized boolean abort() {
        callback = null;
        call.cancel();
        return true;
    }
}
