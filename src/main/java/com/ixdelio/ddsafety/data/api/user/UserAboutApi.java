/*
 * Declares profile and media requests: reading and updating the user's info, changing the phone
 * number, single and batch file upload, fetching banners and sending feedback. Form calls send
 * named fields, the two uploads send multipart bodies, and updateInfo posts a whole object.
 */
package com.ixdelio.ddsafety.data.api.user;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.BatchFileEntity;
import com.ixdelio.ddsafety.data.entity.banner.BannerEntity;
import com.ixdelio.ddsafety.data.entity.mine.UserInfoEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * banner targets a /group path although it is declared here. feedback's path has no leading slash,
 * so it is appended to the base URL's path instead of the host root, and each pic_url entry is
 * sent as its own pic_url[] field.
 */
public interface UserAboutApi {


    /**
     * The whole UserInfoEntity becomes the request body through Retrofit's converter, unlike the
     * form-encoded methods; uploadFile turns each MultipartBody.Part of its list into one part of
     * a single request.
     */
    @POST("/user/user-data-api/update-uinfo")
    public Observable<BaseData> updateInfo(@Body UserInfoEntity userInfoEntity);
    /**
     * 更改手机
     */
    @FormUrlEncoded
    @POST("/user/user-data-api/update-phone")
    public Observable<BaseData> updatePhone(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);
/**
     * 批量上传
     */
    @Multipart
    @POST("/user/user-base-api/batch-upload")
    public Observable<BaseData<BatchFileEntity>> uploadFile(@Part List<MultipartBody.Part> parts);
    /**
     * 上传
     */
    @Multipart
    @POST("/user/user-base-api/upload")
    public Observable<BaseData> upload(@Part MultipartBody.Part part);



    /**
     * 获取个人信息
     */
    @FormUrlEncoded
    @POST("/user/user-data-api/view-data")
    public Observable<BaseData<UserInfoEntity>> userInfo(@Field("token") String token);


    /**
     * bannner 获取消息列表接口
     */
    @FormUrlEncoded
    @POST("/group/group-base-api/banner")
    public Observable<BaseData<List<BannerEntity>>> banner(@Field("token") String token);



    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("user/common-problem-api/feedback")
    public Observable<BaseData> feedback(@Field("name") String name,
                                         @Field("phone") String phone,
                                         @Field("content") String content,
                                         @Field("pic_url[]") List<String> pic_url);
}
