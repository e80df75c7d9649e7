/*
 * Builds Retrofit service proxies over a new OkHttp client with one interceptor, Gson conversion
 * and RxJava call adapters, against the base URL taken from app resources.
 */
package com.ixdelio.ddsafety.data.api.base;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.MApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit 接口。服务地址取自资源 api_base_url。
 */
public class RetrofitApiFactory {

    /**
     * Default path: every service gets an AccessTokenInterceptor; SynchToken uses the two-argument
     * form to pass a different interceptor.
     */
    public static <T> T createApi(Class<T> clazz) {
        return createApi(clazz, new AccessTokenInterceptor());
    }

    /**
     * Each call builds a new client and Retrofit instance, so services do not share a connection
     * pool; the timeouts are 15 seconds to connect and 30 seconds to read.
     */
    public static <T> T createApi(Class<T> clazz, Interceptor interceptor) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(MApplication.getAppContext().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}
