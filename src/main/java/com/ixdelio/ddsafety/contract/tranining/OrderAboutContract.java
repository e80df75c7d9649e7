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
     * In both payment calls invoice is an int flag (1 requests an invoice, 0 does not) beside the
     * String fields.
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
         * @param goodId
         * @param teamId
         */
        void makeOrder(String goodId, String teamId);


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
         * @param location
         * @param phone
         * @param company
         * @param number
         * @param name
         */
        void applyInvoice(String orderId, String location, String phone, String company, String number, String name);


        /**
         * 消费查询
         */
        void consumptionAll();


        /**
         * wx支付
         *
         * @param orderId
         * @param location
         * @param phone
         * @param company
         * @param number
         * @param invoice 1 申请发票 0 不申请
         * @param name
         */
        void weChatPay(String orderId, String location, String phone, String company, String number, int invoice, String name);

        /**
         * 支付宝
         *
         * @param orderId
         * @param location
         * @param phone
         * @param company
         * @param number
         * @param invoice 1 申请发票 0 不申请
         * @param name
         */
        void alipayPay(String orderId, String location, String phone, String company, String number, int invoice, String name);

        /**
         * A single-string Alipay call, separate from alipayPay, which takes the order fields.
         */
        void alipay(String str);


    }
}
