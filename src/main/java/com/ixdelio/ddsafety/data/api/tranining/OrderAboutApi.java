package com.ixdelio.ddsafety.data.api.tranining;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.order.AlipayOrderInfoEntity;
import com.ixdelio.ddsafety.data.entity.order.ConsumptionEntity;
import com.ixdelio.ddsafety.data.entity.order.FindOrderEntity;
import com.ixdelio.ddsafety.data.entity.order.MakeOrderEntity;
import com.ixdelio.ddsafety.data.entity.order.OrderDetailEntity;
import com.ixdelio.ddsafety.data.entity.tranining.WxPayEntity;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description :订单 支付接口
 */
 
public interface OrderAboutApi {

    /**
     * @Description : 拉起微信支付
     */
    @POST("https://api.mch.weixin.qq.com/pay/unifiedorder")
    Observable<String> wxPay(@Body RequestBody body);


    /**
     * @Description : 支付宝支付
     */
    @FormUrlEncoded
    @POST("/train/payzfb-api/make")
    Observable<BaseData<AlipayOrderInfoEntity>> alipayPay (@Field("order_id") String orderId,
                                                           @Field("location") String location,
                                                           @Field("phone") String phone,
                                                           @Field("company") String company,
                                                           @Field("number") String number,
                                                           @Field("type") int type,
                                                           @Field("name") String name,
                                                           @Field("id") String id);

    /**
     * @Description : 微信支付
     */
    @FormUrlEncoded
    @POST("/train/payzfb-api/we-chat-pay")
    Observable<BaseData<WxPayEntity>> weChatPay (@Field("order_id") String orderId,
                                                         @Field("location") String location,
                                                         @Field("phone") String phone,
                                                         @Field("company") String company,
                                                         @Field("number") String number,
                                                         @Field("type") int type,
                                                         @Field("name") String name,
                                                         @Field("id") String id);

    /**
     * @Description : 申请发票
     */
    @FormUrlEncoded
    @POST("/train/train-api/apply-invoice")
    Observable<BaseData> applyInvoice (@Field("order_id") String orderId,
                                                        @Field("location") String location,
                                                        @Field("phone") String phone,
                                                        @Field("company") String company,
                                                        @Field("number") String number,
                                                        @Field("name") String name);

    /**
     * @Description : 订单商品
     */
    @FormUrlEncoded
    @POST("/train/train-api/order")
    Observable<BaseData<MakeOrderEntity>> makeOrder(@Field("good_id") String goodId,
                                                    @Field("team_id") String team_id);

    /**
     * @Description : 订单列表
     */
    @FormUrlEncoded
    @POST("/train/train-api/all-order")
    Observable<BaseData<FindOrderEntity>> allOrder(@Field("type") int type,
                                                   @Field("start") int mStartPage,
                                                   @Field("limit") int mLimit);

    /**
     * @Description : 取消订单
     * @param orderId 订单号
     */
    @FormUrlEncoded
    @POST("/train/train-api/cancel-order")
    Observable<BaseData> cancelOrder(@Field("order_id") String orderId);

    /**
     * @Description : 删除订单
     * @param orderId 订单号
     */
    @FormUrlEncoded
    @POST("/train/train-api/delete-order")
    Observable<BaseData> deleteOrder(@Field("order_id") String orderId);

    /**
     * @Description : 订单详情
     * @param orderId 订单号
     */
    @FormUrlEncoded
    @POST("/train/train-api/order-detail")
    Observable<BaseData<OrderDetailEntity>> orderDetail(@Field("order_id") String orderId);


    /**
     * @Description : 消费记录
     */
    @FormUrlEncoded
    @POST("/train/train-api/consumption-detail")
    Observable<BaseData<List<ConsumptionEntity>>> consumptionList(@Field("token") String token);
}
