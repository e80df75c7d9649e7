/*
 * Declares two requests for legal guide entries: a paged search filtered by type and title, and
 * one entry's detail by guide_id.
 */
package com.ixdelio.ddsafety.data.api.work;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.PageEntity;
import com.ixdelio.ddsafety.data.entity.work.GuideLawEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * start_page and pages page the results; a null title is left out of the form because Retrofit
 * skips null field values, while the int type is always sent.
 */
public interface GuideLawApi {
    /**
     * 法律指南  分页查询
     */
    @FormUrlEncoded
    @POST("user/guide-law-api/index")
    public Observable<BaseData<PageEntity<GuideLawEntity>>> guideLaw(@Field("start_page") int start_page, @Field("pages") int pages, @Field("type") int type, @Field("title") String title);

    /**
     * 法律指南  详情
     */
    @FormUrlEncoded
    @POST("user/guide-law-api/view")
    public Observable<BaseData<GuideLawEntity>> guideDetail(@Field("guide_id") String guide_id);

}
