package com.ixdelio.ddsafety.contract.tranining;

import com.ixdelio.ddsafety.alipay.PayResult;
import com.ixdelio.ddsafety.data.entity.order.ConsumptionEntity;
import com.ixdelio.ddsafety.data.entity.order.MakeOrderEntity;
import com.ixdelio.ddsafety.data.entity.order.OrderDetailEntity;
import com.ixdelio.ddsafety.data.entity.tranining.WxPayEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * @details 订单相关
 */
public interface OrderAboutContract {

    /**
     * WeChat and Alipay each have their own success callback; both share payFailure, which carries
     * a message.
     */
    interface PayView extends BaseView {

        /**
         * @param entity
         * @detail wx支付结果 成功
         */
        void showWxResult(WxPayEntity entity);

        /**
         * @param message
         * @detail 支付失败
         */
        void payFailure(String message);

        /**
         * 支付宝
         *
         * @param result
         */
        void showAlipayResult(PayResult result);
    }


    /**
     * Reports success without data, or failure with a message.
     */
    interface UpdateOrderView extends BaseView {
        /**
         * @detail 更新成功
         */
        void updateSuccess();

        /**
         * @param message
         * @detail 更新失败
         */
        void updateFailure(String message);
    }


    interface OrderDetailView extends BaseView {


        /**
         * 完成方法
         *
         * @param entities
         */
        void orderDetailSuccess(OrderDetailEntity entities);
    }

    interface FindOrderView extends BaseView {


        /**
         * 完成方法
         *
         * @param entities
         */
        void findOrderSuccess(List<MakeOrderEntity> entities);
    }


    interface MakeOrderView extends BaseView {


        /**
         * 完成方法
         *
         * @param entity
         */
        void makeOrderSuccess(MakeOrderEntity entity);
    }

    /**
     * consumptionAll takes no paging arguments, so this list comes back in a single call.
     */
    interface ConsumptionView extends BaseView {


        /**
         * 完成方法
         *
         * @param entities
         */
        void consumptionSuccess(List<ConsumptionEntity> entities);
    }

    /**
     * In both payment calls totalFee is a String, not a number, and thing is an int beside the
     * String things.
     */
    interface Presenter extends BasePresenter {


        /**
         * 订单详情
         *
         * @param id
         */
        void orderDetail(String id);


        /**
         * 查询所有订单
         *
         * @param status
         * @param page
         * @param pageSize
         */
        void orderAll(int status, int page, int pageSize);


        /**
         * 生成订单
         *
         * @param id
         * @param specsid
         */
        void makeOrder(String id, String specsid);


        /**
         * 取消订单
         *
         * @param id
         */
        void cancelOrder(String id);


        /**
         * 删除订单
         *
         * @param id
         */
        void deleteOrder(String id);


        /**
         * 申请发票
         *
         * @param orderId
         * @param head
         * @param headType
         * @param taxation
         * @param mail
         * @param phone
         */
        void applyInvoice(String orderId, String head, String headType, String taxation, String mail, String phone);


        /**
         * 消费查询
         */
        void consumptionAll();


        /**
         * wx支付
         *
         * @param orderId
         * @param title
         * @param context
         * @param totalFee
         * @param backUrl
         * @param thing
         * @param things
         */
        void weChatPay(String orderId, String title, String context, String totalFee, String backUrl, int thing, String things);

        /**
         * 支付宝
         *
         * @param orderId
         * @param title
         * @param context
         * @param totalFee
         * @param backUrl
         * @param thing
         * @param things
         */
        void alipayPay(String orderId, String title, String context, String totalFee, String backUrl, int thing, String things);

        /**
         * A single-string Alipay call, separate from alipayPay, which takes the order fields.
         */
        void alipay(String str);


    }
}
