/*
 * Intercepts each OkHttp request and, for POST requests with a form or JSON body, appends an
 * access token to the body. The token comes from AccessTokenCache, or from a blocking re-login
 * through synchGetNewToken when the cache reports it expired. canInjectIntoBody decides whether a
 * body is rewritten, and bodyToString turns bodies into text for the splice. Every request then
 * gets a JSON Content-Type header, and its URL and headers are logged both before and after it is
 * sent.
 */
package com.ixdelio.ddsafety.data.api.base;

import android.text.TextUtils;

import com.hy.libs.utils.Logs;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.cache.LoginInfoCache;
import com.ixdelio.ddsafety.data.cache.SynchToken;
import com.ixdelio.ddsafety.data.entity.AccessToken;
import com.ixdelio.ddsafety.data.entity.BaseData;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Call;

/**
 * AccessToken 拦截器
 * 主要是从缓存中获取 AccessToken，并将其添加到 POST 请求体中
 */
public class AccessTokenInterceptor implements Interceptor {
    /**
     * The "?" is replaced by the token, and the result replaces the final character of a JSON
     * body: {"a":1} becomes {"a":1,"access_token":"t"}.
     */
    private static final String JSON_ACCESS_TOKEN = ",\"access_token\":\"?\"}";
    private static final String TAG = "AccessTokenInterceptor";

    /**
     * synchronized holds the instance lock across chain.proceed, so requests through one
     * interceptor run one at a time, network wait included, and at most one token refresh runs at
     * once.
     */
    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logs.e(String.format("发送请求 %s on %s",
                request.url(), request.headers()));
        Request.Builder requestBuilder = request.newBuilder();

        if (canInjectIntoBody(request)) {
            String accssToken = AccessTokenCache.get().getAccess_token();

            if (AccessTokenCache.isTokenExpired()) {       //token过期
                //重新请求获取新的access_token
                Logs.d(TAG, "token 过期");
                // If the refresh fails this becomes "", so the body is left unchanged; it can also
                // become the literal "1200".
                accssToken = synchGetNewToken();
            }

            Logs.d(TAG, "accssToken :" + (TextUtils.isEmpty(accssToken) ? "empty" : "***"));

            RequestBody requestBody = request.body();
            // contentType() is non-null here because canInjectIntoBody returned true.
            if (TextUtils.equals(requestBody.contentType().subtype(), "json")) {
                String json = bodyToString(requestBody);
                if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(accssToken)) {
                    // Drops the last character, expected to be the closing brace, and appends the
                    // token field before the brace.
                    json = json.substring(0, json.length() - 1) + JSON_ACCESS_TOKEN.replace("?", accssToken);
                    // The rewritten body is always labelled JSON UTF-8, whatever charset the
                    // original body declared.
                    requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
                    requestBuilder.post(requestBody);
                }
            } else {
                //表单提交
                if (!TextUtils.isEmpty(accssToken)) {
                    //向body中添加access_token
                    FormBody.Builder formBodyBuilder = new FormBody.Builder();
                    // FormBody URL-encodes the value, so bodyToString(formBody) yields
                    // "access_token=" followed by the encoded token.
                    formBodyBuilder.add("access_token", accssToken);

                    RequestBody formBody = formBodyBuilder.build();
                    String postBodyString = bodyToString(request.body());
                    if (postBodyString != null) {
                        // With an original body "a=1" the result is "a=1&access_token=t"; with an
                        // empty body it is just "access_token=t".
                        postBodyString += ((postBodyString.length() > 0) ? "&" : "") + bodyToString(formBody);
                        requestBuilder.post(RequestBody.create(request.body().contentType(), postBodyString));
                    }
                }
            }
        }

        // Applied to every request, including form posts and non-POST requests, after any body
        // rewrite.
        request = requestBuilder.header("Content-Type", "application/json;charset=UTF-8").build();
        Response response = chain.proceed(request);
        /** 打印返回的地址和报文头 */
        // log 返回的 response url 和 headers
        Logs.e(String.format("接收响应: [%s] %s",
                response.request().url(),
                response.headers()));

        return response;
    }

    /**
     * Blocking login with the cached credentials on the calling thread. It returns "" when any
     * credential is empty, the HTTP call fails, errcode is neither 0 nor 1200, or data is null.
     * IOExceptions from execute() propagate out of intercept.
     */
    private String synchGetNewToken() throws IOException {
        //重新请求获取新的access_token
        Logs.d(TAG, "into synchGetNewToken()");
        Logs.d(TAG, "thread id :" + Thread.currentThread().getId());
        Logs.d(TAG, "thread name :" + Thread.currentThread().getName());

        String accssToken = "";

        String login = LoginInfoCache.get().getLogin();
        String password = LoginInfoCache.get().getPassword();
        String type = LoginInfoCache.get().getType();

        if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(type)) {
            Call<BaseData<AccessToken>> call = SynchToken.synchToken(login, password, type);
            retrofit2.Response<BaseData<AccessToken>> baseDataResponse = call.execute();

            if (baseDataResponse.isSuccessful()) {
                BaseData<AccessToken> baseData = baseDataResponse.body();
                if (baseData.geterrcode() == 0) {
                    AccessToken accessToken = baseData.getData();
                    if (accessToken != null) {
                        //保存access
                        AccessTokenCache.put(accessToken);
                        accssToken = accessToken.getAccess_token();
                    }
                } else if(baseData.geterrcode() == 1200) {
                    // This literal flows back to intercept and is injected into the body as if it
                    // were the token.
                    accssToken = "1200";
                }
            }
        }
        return accssToken;
    }


    /**
     * Writes the body into an in-memory buffer and decodes it as UTF-8; a null body or an
     * IOException yields "", never null.
     */
    private static String bodyToString(final RequestBody body) {
        String result = "";
        try {
            final Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
                result = buffer.readUtf8();
            }
        } catch (final IOException e) {
        }
        return result;
    }

    /**
     * True only for POST requests with a body whose media subtype is exactly x-www-form-urlencoded
     * or json; multipart/form-data or application/vnd.api+json are left alone.
     */
    private boolean canInjectIntoBody(Request request) {
        boolean can = false;
        if (request != null) {
            if (TextUtils.equals(request.method(), "POST")) {
                RequestBody body = request.body();
                if (body != null) {
                    MediaType mediaType = body.contentType();
                    if (mediaType != null) {
                        if (TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded") ||
                                TextUtils.equals(mediaType.subtype(), "json")) {
                            can = true;
                        }
                    }
                }
            }
        }
        return can;
    }
}
