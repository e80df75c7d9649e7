/*
 * Declares the Retrofit requests for a user's saved items: a paged fetch, saving one item by
 * guide_id, and removing several at once. Each call returns an RxJava Observable, so no request is
 * sent until something subscribes.
 */
package com.ixdelio.ddsafety.data.api.user;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.PageEntity;
import com.ixdelio.ddsafety.data.entity.mine.CollectionEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * cancelCollect sends each list element as its own id[] field, so ["3","7"] becomes id[]=3&id[]=7.
 */
public interface CollectionAboutApi {
    /**
     * 获取
     */
    @FormUrlEncoded
    @POST("user/collection-api/index")
    public Observable<BaseData<PageEntity<CollectionEntity>>> findCollection(@Field("start_page") int start_page, @Field("pages") int pages);


    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("user/collection-api/collect")
    public Observable<BaseData> collect(@Field("guide_id") String guide_id);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("user/collection-api/cancel")
    public Observable<BaseData> cancelCollect(@Field("id[]") List<String> id);

}
