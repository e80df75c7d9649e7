/*
 * Declares two form-encoded POST requests for common questions: the list, keyed by token, and one
 * entry's detail, keyed by id.
 */
package com.ixdelio.ddsafety.data.api.user;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.mine.FAQListEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Both methods parse the response into the same BaseData list of FAQListEntity, so the detail call
 * also yields a list.
 */
public interface FAQApi {
    /**
     * 常见问题列表
     */
    @FormUrlEncoded
    @POST("user/common-problem-api/index")
    public Observable<BaseData<List<FAQListEntity>>> faqList(@Field("token") String token);



    /**
     *常见问题详情
     */
    @FormUrlEncoded
    @POST("user/common-problem-api/view")
    public Observable<BaseData<List<FAQListEntity>>> faqDetailList(@Field("id") String id);

}
