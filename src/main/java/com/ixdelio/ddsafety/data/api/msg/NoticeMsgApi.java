/*
 * Declares Retrofit endpoints for the message inbox, each posting a form-encoded body and
 * returning an RxJava Observable of BaseData; nothing is sent until a caller subscribes.
 * getMessages pages by start and limit, getMsgDetail and markMail take a message id.
 */
package com.ixdelio.ddsafety.data.api.msg;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.MessageEntity;
import com.ixdelio.ddsafety.data.entity.PageEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each path starts with a slash, so Retrofit resolves it from the host root, not under the base
 * URL path.
 */
public interface NoticeMsgApi {

    /**
     * @Description : 消息列表
     */
    @FormUrlEncoded
    @POST("/user/user-data-api/message-list")
    Observable<BaseData<PageEntity<MessageEntity>>> getMessages(@Field("start") int mStart, @Field("limit") int mLimit);

    /**
     * @Description : 消息详情
     */
    @FormUrlEncoded
    @POST("/user/user-data-api/message-detail")
    Observable<BaseData<MessageEntity>> getMsgDetail(@Field("id") String msgId);


    /**
     * @Description : 邮箱计数
     */
    @FormUrlEncoded
    @POST("/user/user-data-api/mail-count")
    Observable<BaseData> mailCount(@Field("token") String token);

    /**
     * @Description : 阅读标记
     */
    @FormUrlEncoded
    @POST("/group/group-base-api/mark-mail")
    Observable<BaseData> markMail(@Field("id") String msgId);
}
