/*
 * Returns an unexecuted Retrofit Call for the login endpoint; the caller runs it, synchronously or
 * asynchronously, to obtain a new AccessToken.
 */
package com.ixdelio.ddsafety.data.cache;

import com.ixdelio.ddsafety.data.api.base.AccessTokenInterceptor2;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.user.LoginAboutApi;
import com.ixdelio.ddsafety.data.entity.AccessToken;
import com.ixdelio.ddsafety.data.entity.BaseData;

import retrofit2.Call;

/**
 * 同步重新登录，获取新的 access_token。
 * 使用不注入 token 的 AccessTokenInterceptor2，避免在 AccessTokenInterceptor 中递归。
 */
public class SynchToken {
    public static Call<BaseData<AccessToken>> synchToken(String login, String password, String type) {
        // Integer.parseInt throws NumberFormatException when type is not a decimal integer string,
        // before any client is used.
        return RetrofitApiFactory.createApi(LoginAboutApi.class, new AccessTokenInterceptor2())
                .syncLogin(login, password, Integer.parseInt(type));
    }
}
