// Stand-in for NetEase's NIM SDK and its cloud, which can't be had: the IM state lives with the
// app's stand-in server (stubs/server), reached over HTTP at the address NimUIKit.init was given.
// Each call is a form POST to im/<method>; the answer is the server's {errcode, errmsg, data}.
package com.netease.nimlib.sdk.standin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One IM request; its callback runs on the main thread, as the SDK's do. A non-zero errcode is
 * the SDK's failure code (onFailed), an I/O problem is onException. Field values may be Strings
 * or Lists of Strings (sent as repeated fields); null values are left out.
 */
public abstract class ImCall<T> implements AbortableFuture<T> {
    public static final Gson GSON = new Gson();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static String serverUrl;
    public static String account;
    /** Where downloaded attachments are kept (the app's files folder). */
    public static java.io.File storageDir;

    /** A failure answer: errcode is the SDK's result code. */
    public static final class Failed extends IOException {
        public final int code;

        Failed(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private RequestCallback<T> callback;

    protected ImCall(String method, Object... fields) {
        this(post(method, fields));
    }

    protected ImCall(Request request) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    deliver(handle(response), null);
                } catch (IOException | RuntimeException e) {
                    deliver(null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** The answer of an im/ call (runs on OkHttp's thread); download calls override it. */
    protected T handle(Response response) throws IOException {
        return convert(data(response.body().string()));
    }

    /** Turns the answer's data into the SDK's model. */
    protected abstract T convert(JsonElement data);

    /**
     * A blocking im/ call (the SDK's ...Block methods, which read its local store): the answer's
     * data. The request runs on another thread, so the caller may be the main thread.
     */
    public static JsonElement sync(final String method, final Object... fields) {
        FutureTask<JsonElement> task = new FutureTask<>(new Callable<JsonElement>() {
            @Override
            public JsonElement call() throws IOException {
                try (Response response = CLIENT.newCall(post(method, fields)).execute()) {
                    return data(response.body().string());
                }
            }
        });
        new Thread(task, "im-" + method).start();
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException("IM call " + method + " failed: " + e.getMessage(), e);
        }
    }

    /** The SDK's void methods: done when they return; a failure is only logged. */
    public static void send(String method, Object... fields) {
        try {
            sync(method, fields);
        } catch (IllegalStateException e) {
            Log.w("ImCall", e.getMessage());
        }
    }

    private static Request post(String method, Object[] fields) {
        FormBody.Builder body = new FormBody.Builder();
        if (account != null) {
            body.add("im_account", account);
        }
        for (int i = 0; i + 1 < fields.length; i += 2) {
            Object v = fields[i + 1];
            if (v instanceof List) {
                for (Object x : (List<?>) v) {
                    body.add(String.valueOf(fields[i]), String.valueOf(x));
                }
            } else if (v != null) {
                body.add(String.valueOf(fields[i]), String.valueOf(v));
            }
        }
        return new Request.Builder().url(serverUrl + "im/" + method).post(body.build()).build();
    }

    private static JsonElement data(String text) throws Failed {
        JsonObject o = new JsonParser().parse(text).getAsJsonObject();
        int code = o.get("errcode").getAsInt();
        if (code != 0) {
            throw new Failed(code, o.get("errmsg").isJsonNull() ? "" : o.get("errmsg").getAsString());
        }
        return o.get("data");
    }

    private void deliver(final T result, final Throwable e) {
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
                if (e instanceof Failed) {
                    cb.onFailed(((Failed) e).code);
                } else if (e != null) {
                    cb.onException(e);
                } else {
                    cb.onSuccess(result);
                }
            }
        });
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }
}
