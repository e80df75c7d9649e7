package com.ixdelio.ddsafety.data.api.tranining;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.mine.GoodCateEntity;
import com.ixdelio.ddsafety.data.entity.mine.MyGoodEntity;
import com.ixdelio.ddsafety.data.entity.tranining.GoodDetailEntity;
import com.ixdelio.ddsafety.data.entity.tranining.GoodListEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description :约训接口
 */
 
public interface GoodsAboutApi {

    /**
     * @Description : 分页获取商品列表
     */
    @FormUrlEncoded
    @POST("train/train-api/good-list")
    Observable<BaseData<GoodListEntity>> goodList(@Field("start") int start,
                                                  @Field("limit") int limit);

    /**
     * @Description : 商品详情
     */
    @FormUrlEncoded
    @POST("train/train-api/good-detail")
    Observable<BaseData<GoodDetailEntity>> goodDetail(@Field("good_id") String goodId);



    /**
     * @Description : 全部商品分类 (筛选分类已购、未购)
     */
    @FormUrlEncoded
    @POST("/train/train-api/all-cate-good")
    Observable<BaseData<List<GoodCateEntity>>> allCateGood(@Field("token") String token);

    /**
     * @Description : 未购筛选
     */
    @FormUrlEncoded
    @POST("/train/train-api/my-goods")
    Observable<BaseData<List<MyGoodEntity>>> myGoods(@Field("token") String token);

}
