/*
 * Logs each outgoing request's URL and headers, rebuilds the request with a JSON Content-Type
 * header, passes it on, and logs the response URL and headers. Unlike the body-injecting
 * interceptor, intercept leaves the request body and method untouched. The token-refresh and body
 * helpers below behave the same as in that interceptor.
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

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Call;

/**
 * 请求日志拦截器
 * 打印请求与响应，并设置 Content-Type 请求头
 */
public class AccessTokenInterceptor2 implements Interceptor {
    /**
     * The "?" is the token placeholder; the string replaces the last character of a JSON body.
     */
    private static final String JSON_ACCESS_TOKEN = ",\"access_token\":\"?\"}";
    private static final String TAG = "AccessTokenInterceptor";

    /**
     * The lock is held across chain.proceed, so requests through one instance are sent and
     * answered one at a time.
     */
    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logs.e(String.format("发送请求 %s on %s",
                request.url(), request.headers()));

        // header() replaces any existing Content-Type header, for every method including GET.
        request = request.newBuilder().header("Content-Type", "application/json;charset=UTF-8").build();
        Response response = chain.proceed(request);
        /** 打印返回的地址和报文头 */
        // log 返回的 response url 和 headers
        Logs.e(String.format("接收响应: [%s] %s",
                response.request().url(),
                response.headers()));

        return response;
    }

    /**
     * Returns "" unless the cached login, password and type are all non-empty and the login
     * succeeds with errcode 0 and data; errcode 1200 yields the literal "1200".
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
                    accssToken = "1200";
                }
            }
        }
        return accssToken;
    }


    /**
     * Gives "" for a null body or an IOException, never null.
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
     * Accepts only POST bodies whose subtype is exactly x-www-form-urlencoded or json.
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
