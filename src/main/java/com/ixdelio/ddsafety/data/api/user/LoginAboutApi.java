/*
 * Declares the account requests: password and open-id login, phone registration, verification
 * codes, password reset and change, and one call to an external OAuth2 token URL. Paths begin with
 * a slash, so Retrofit resolves them against the host root of its base URL rather than appending
 * them to the base path. The login and open-id calls parse an AccessToken out of BaseData, while
 * most others return bare BaseData.
 */
package com.ixdelio.ddsafety.data.api.user;

import com.google.gson.internal.LinkedTreeMap;
import com.ixdelio.ddsafety.data.entity.AccessToken;
import com.ixdelio.ddsafety.data.entity.BaseData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Parameter names are not what is sent; each field name comes from its annotation, so updatePwd's
 * old_password travels as "password" and new_password as "n_password". wxToken uses a full URL,
 * which overrides the base URL, and its reply is read as a Gson LinkedTreeMap with no fixed shape.
 * syncLogin posts to the same path as login but returns a Call, which does nothing until the
 * caller runs execute(), which blocks the calling thread, or enqueue().
 */
public interface LoginAboutApi {
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/user/user-base-api/login")
    public Observable<BaseData<AccessToken>> login(@Field("username") String username, @Field("password") String password, @Field("type") int type);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/user/user-base-api/register")
    public Observable<BaseData> register(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/user/user-base-api/send-verify")
    public Observable<BaseData> sendVerify(@Field("phone") String phone, @Field("type") int type);

    /**
     * 微信授权登录
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    public Observable<LinkedTreeMap> wxToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * 同步login请求
     *
     * @return Call<BaseData < AccessToken>>
     */
    @FormUrlEncoded
    @POST("/user/user-base-api/login")
    public Call<BaseData<AccessToken>> syncLogin(@Field("username") String username, @Field("password") String password, @Field("type") int type);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("/user/user-base-api/we-chat-login")
    public Observable<BaseData<AccessToken>> weChatLogin(@Field("open_id") String open_id);


    /**
     * 微信注册
     */
    @FormUrlEncoded
    @POST("/user/user-base-api/we-chat-regis")
    public Observable<BaseData<AccessToken>> weChatRegis2(@Field("open_id") String open_id, @Field("phone") String phone, @Field("code") String code);


    /**
     * 再次注册登录
     */
    @FormUrlEncoded
    @POST("/user/user-base-api/we-chat-again-login")
    public Observable<BaseData<AccessToken>> weCharRegis(@Field("open_id") String open_id, @Field("phone") String phone,
                                                         @Field("code") String code, @Field("password") String password,
                                                         @Field("we_name") String we_name, @Field("we_head_url") String we_head_url);

    /**
     * 微信注册
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/user/user-base-api/wechat-register")
    public Observable<BaseData> wxRegister(@Field("phone") String phone, @Field("password") String password, @Field("code") String code, @Field("openid") String openid);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("/user/user-base-api/forget")
    public Observable<BaseData> forget(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);
    /**
     * 更改密码
     */
    @FormUrlEncoded
    @POST("/user/user-data-api/update-password")
    public Observable<BaseData> updatePwd(@Field("password") String old_password, @Field("n_password") String new_password, @Field("again_password") String again_password);
}
