/*
 * Drives the order screens: it creates orders, lists orders and consumption records, deletes and
 * cancels orders, applies for invoices, loads order detail, and starts Alipay or WeChat payment.
 * Each instance is built with only the view or views it serves, so a method may be called only on
 * an instance whose matching view field was set; every other view field stays null. Every request
 * takes the same path: check inputs, with failures shown as a toast by onError, then showProgress
 * on the view, build OrderAboutApi through RetrofitApiFactory, run it on an io thread, deliver on
 * the main thread, bind it to the view's DESTROY event, and branch on errcode and data. For the
 * binding, each view is cast to RxAppCompatActivity or RxFragment, so the view object must really
 * be that class or the call throws ClassCastException.
 */
package com.ixdelio.ddsafety.presenter.tranining;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.alipay.PayResult;
import com.ixdelio.ddsafety.contract.tranining.OrderAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.tranining.OrderAboutApi;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.order.AlipayOrderInfoEntity;
import com.ixdelio.ddsafety.data.entity.order.ConsumptionEntity;
import com.ixdelio.ddsafety.data.entity.order.FindOrderEntity;
import com.ixdelio.ddsafety.data.entity.order.MakeOrderEntity;
import com.ixdelio.ddsafety.data.entity.order.OrderDetailEntity;
import com.ixdelio.ddsafety.data.entity.tranining.WxPayEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderAboutPresenterImpl implements OrderAboutContract.Presenter {

    /**
     * Only the fields passed to the constructor are non-null. makeOrderView, consumptionView,
     * payView and orderDetailView are cast to activities. findOrderView is cast to a fragment.
     * updateOrderView is cast to RxFragment in deleteOrder and cancelOrder but to
     * RxAppCompatActivity in applyInvoice, so one update view can serve only one of those two
     * groups.
     */
    private OrderAboutContract.MakeOrderView makeOrderView;
    private OrderAboutContract.FindOrderView findOrderView;
    private OrderAboutContract.UpdateOrderView updateOrderView;
    private OrderAboutContract.ConsumptionView consumptionView;
    private OrderAboutContract.PayView payView;
    private OrderAboutContract.OrderDetailView orderDetailView;

    /**
     * The constructors are overloaded by view interface, and Java picks one by the argument's
     * static type; an object implementing two of these interfaces needs a cast to say which
     * constructor is meant.
     */
    public OrderAboutPresenterImpl(OrderAboutContract.OrderDetailView orderDetailView) {
        this.orderDetailView = orderDetailView;
    }

    public OrderAboutPresenterImpl(OrderAboutContract.UpdateOrderView updateOrderView) {
        this.updateOrderView = updateOrderView;
    }

    public OrderAboutPresenterImpl(OrderAboutContract.PayView payView) {
        this.payView = payView;
    }

    /**
     * Sets both fields for a screen that lists orders and also deletes or cancels them, so
     * orderAll, deleteOrder and cancelOrder can all be used on this one instance.
     */
    public OrderAboutPresenterImpl(OrderAboutContract.FindOrderView findOrderView, OrderAboutContract.UpdateOrderView updateOrderView) {
        this.findOrderView = findOrderView;
        this.updateOrderView = updateOrderView;
    }

    public OrderAboutPresenterImpl(OrderAboutContract.MakeOrderView makeOrderView) {
        this.makeOrderView = makeOrderView;
    }

    public OrderAboutPresenterImpl(OrderAboutContract.FindOrderView findOrderView) {
        this.findOrderView = findOrderView;
    }

    public OrderAboutPresenterImpl(OrderAboutContract.ConsumptionView consumptionView) {
        this.consumptionView = consumptionView;
    }

    /**
     * These hooks do nothing; in-flight requests are cut off by bindUntilEvent at the view's
     * DESTROY event instead.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {

    }

    /**
     * Drops every view reference so the presenter does not keep a destroyed screen reachable;
     * lifecycle-bound requests were already unsubscribed at the DESTROY event.
     */
    @Override
    public void destroy() {
        makeOrderView = null;
        findOrderView = null;
        updateOrderView = null;
        consumptionView = null;
        payView = null;
        orderDetailView = null;
    }

    /**
     * Uses the application context rather than a view, so it works on any instance whatever view
     * it holds; it reports input-check failures before a request starts and never touches progress
     * state.
     */
    @Override
    public void onError(String error) {
        Toasts.show(MApplication.getAppContext(), error, Toast.LENGTH_SHORT);
    }

    /**
     * goodId is checked before teamId and only the first missing one is reported; progress is
     * shown only once both pass.
     */
    @Override
    public void makeOrder(String goodId, String teamId) {
        if (Strings.isNull(goodId)){
            onError("缺少商品相关参数");
        }else if (Strings.isNull(teamId)){
            onError("缺少团队相关参数");
        }else {
            makeOrderView.showProgress("");
            // Binding to ActivityEvent.DESTROY unsubscribes when the activity is destroyed, so no
            // callback reaches a dead view.
            RetrofitApiFactory.createApi(OrderAboutApi.class)
                    .makeOrder(goodId,teamId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxAppCompatActivity)makeOrderView).<BaseData<MakeOrderEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData<MakeOrderEntity>>() {
                        @Override
                        protected void onError(ApiException ex) {
                            makeOrderView.showError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData<MakeOrderEntity> data) {
                            // Success needs errcode 0 and non-null data; only then is the progress
                            // hidden. With errcode 0 and null data, or with any non-zero errcode,
                            // the view gets the same fixed message and the server's errmsg is not
                            // used.
                            if (data.geterrcode() == 0) {
                                if (data.getData() == null){
                                    makeOrderView.showError("缺少返回参数");
                                    return;
                                }
                                makeOrderView.hideProgress();
                                makeOrderView.makeOrderSuccess(data.getData());
                            }else {
                                makeOrderView.showError("缺少返回参数");
                            }
                        }
                    });
        }
    }

    /**
     * status, page and pageSize go to the server unchanged; the fragment binding means
     * findOrderView must be an RxFragment.
     */
    @Override
    public void orderAll(int status, int page, int pageSize) {
        findOrderView.showProgress("");
        RetrofitApiFactory.createApi(OrderAboutApi.class)
                .allOrder(status, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxFragment)findOrderView).<BaseData<FindOrderEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<FindOrderEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        findOrderView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<FindOrderEntity> data) {
                        if (data.geterrcode() == 0) {
                            // An errcode 0 reply whose order list is null or empty goes to
                            // showError with a fixed message, not to findOrderSuccess with an
                            // empty list; a non-zero errcode shows the server's errmsg.
                            if (data.getData() != null && EmptyUtils.isNotEmpty(data.getData().getOrder())) {
                                findOrderView.hideProgress();
                                findOrderView.findOrderSuccess(data.getData().getOrder());
                            } else {
                                findOrderView.showError("没有获取到记录");
                            }
                        } else {
                            findOrderView.showError(data.geterrmsg());
                        }
                    }
                });
    }

    /**
     * Takes no arguments and sends a constant to consumptionList; the response data is the record
     * list itself rather than a wrapper entity.
     */
    @Override
    public void consumptionAll() {
        consumptionView.showProgress("");
        RetrofitApiFactory.createApi(OrderAboutApi.class)
                .consumptionList("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)consumptionView).<BaseData<List<ConsumptionEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<List<ConsumptionEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        consumptionView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<List<ConsumptionEntity>> data) {
                        if (data.geterrcode() == 0) {
                            // A null or empty list both go to the fixed "no records" message, so
                            // consumptionSuccess always receives at least one entry.
                            if (data.getData() != null && EmptyUtils.isNotEmpty(data.getData())) {
                                consumptionView.hideProgress();
                                consumptionView.consumptionSuccess(data.getData());
                            } else {
                                consumptionView.showError("没有获取到记录");
                            }
                        } else {
                            consumptionView.showError(data.geterrmsg());
                        }
                    }
                });
    }

    /**
     * orderNum must pass EmptyUtils.isNotEmpty; both transport errors and non-zero errcodes are
     * reported through updateFailure rather than showError.
     */
    @Override
    public void deleteOrder(String orderNum) {
        if (!EmptyUtils.isNotEmpty(orderNum)){
            onError("缺少订单相关参数");
        }else {
            updateOrderView.showProgress("");
            RetrofitApiFactory.createApi(OrderAboutApi.class)
                    .deleteOrder(orderNum)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxFragment)updateOrderView).<BaseData>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData>() {
                        @Override
                        protected void onError(ApiException ex) {
                            updateOrderView.updateFailure(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData data) {
                            // The raw BaseData type is used because only errcode and errmsg are
                            // read; no payload is expected.
                            if (data.geterrcode() == 0){
                                updateOrderView.hideProgress();
                                updateOrderView.updateSuccess();
                            }else {
                                updateOrderView.updateFailure(data.geterrmsg());
                            }
                        }
                    });
        }
    }

    /**
     * Same flow as deleteOrder but calls cancelOrder; updateSuccess takes no argument, so the one
     * callback signals success for delete, cancel and applyInvoice alike.
     */
    @Override
    public void cancelOrder(String orderNum) {
        if (!EmptyUtils.isNotEmpty(orderNum)){
            onError("缺少订单相关参数");
        }else {
            updateOrderView.showProgress("");
            RetrofitApiFactory.createApi(OrderAboutApi.class)
                    .cancelOrder(orderNum)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxFragment)updateOrderView).<BaseData>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData>() {
                        @Override
                        protected void onError(ApiException ex) {
                            updateOrderView.updateFailure(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData data) {
                            if (data.geterrcode() == 0){
                                updateOrderView.hideProgress();
                                updateOrderView.updateSuccess();
                            }else {
                                updateOrderView.updateFailure(data.geterrmsg());
                            }
                        }
                    });
        }
    }

    /**
     * Payment has two steps: the server first returns a signed order string for the order, then
     * alipay hands that string to the Alipay SDK. When invoice is 1, the checks run in order
     * orderNum, to_name, addr, then phone format, and the first failure returns. With any other
     * invoice value no check runs and the request goes out as given. The current uid from
     * AccessTokenCache is always sent as the last argument.
     */
    @Override
    public void alipayPay(String orderNum,String addr,String phone,String company,String number,int invoice,String to_name) {

        // Delivery details are only required when an invoice is requested
        if (invoice == 1){
            if (!EmptyUtils.isNotEmpty(orderNum)) {
                onError("缺少订单相关参数");
                return;
            }
            if (!EmptyUtils.isNotEmpty(to_name)) {
                onError("请输入收货人姓名");
                return;
            }
            if (!EmptyUtils.isNotEmpty(addr)) {
                onError("请输入具体位置");
                return;
            }
            if (!Strings.isPhone(phone)) {
                onError("联系方式格式错误");
                return;
            }
        }
        payView.showProgress("");
        RetrofitApiFactory.createApi(OrderAboutApi.class)
                .alipayPay(orderNum,addr,phone,company,number,invoice,to_name,AccessTokenCache.get().getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)payView).<BaseData<AlipayOrderInfoEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<AlipayOrderInfoEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        payView.hideProgress();
                        payView.payFailure(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<AlipayOrderInfoEntity> data) {
                        // Progress is hidden on every branch here, including before the hand-off
                        // to alipay. For example, errcode 0 with a null or empty order_string ends
                        // in payFailure with a fixed message, and a non-zero errcode passes the
                        // server's errmsg to payFailure.
                        if (data.geterrcode() != 0){
                            payView.hideProgress();
                            payView.payFailure(data.geterrmsg());
                        }else{
                            if (data.getData() != null && EmptyUtils.isNotEmpty(data.getData().getOrder_string())){
                                payView.hideProgress();
                                alipay(data.getData().getOrder_string());
                            }else {
                                payView.hideProgress();
                                payView.payFailure("缺少服务端返回的参数,无法进行支付");
                            }
                        }
                    }
                });
    }

    /**
     * Runs the SDK call on an io thread and delivers the wrapped result on the main thread to
     * showAlipayResult, which always receives a PayResult built from the map payV2 returned.
     */
    @Override
    public void alipay(final String key) {
        // PayTask.payV2 blocks, so it runs on an io thread
        Observable.create(new Observable.OnSubscribe<PayResult>() {
            @Override
            public void call(Subscriber<? super PayResult> subscriber) {
                // payView is cast to Activity because PayTask is built from an Activity, so this
                // method needs an instance whose pay view is an activity.
                PayTask alipay = new PayTask((Activity) payView);
                Map<String, String> result = alipay.payV2(key, true);
                subscriber.onNext(new PayResult(result));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PayResult s) {
                        payView.showAlipayResult(s);
                    }
                });
    }

    /**
     * Checks run in order orderId, to_name, addr, phone and stop at the first failure. Unlike
     * alipayPay, phone is only checked for being non-empty, not for its format, and company and
     * number are sent without any check.
     */
    @Override
    public void applyInvoice(String orderId,String addr,String phone,String company,String number,String to_name) {
        if (!EmptyUtils.isNotEmpty(orderId)){
            onError("缺少订单相关参数");
        }else if (!EmptyUtils.isNotEmpty(to_name)){
            onError("请输入收货人姓名");
        }else if (!EmptyUtils.isNotEmpty(addr)){
            onError("请输入具体位置");
        }else if (!EmptyUtils.isNotEmpty(phone)){
            onError("请输入联系方式");
        }else {
            updateOrderView.showProgress("");
            RetrofitApiFactory.createApi(OrderAboutApi.class)
                    .applyInvoice(orderId,addr,phone,company,number,to_name)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxAppCompatActivity)updateOrderView).<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData>() {
                        @Override
                        protected void onError(ApiException ex) {
                            // Progress is hidden on every outcome here before updateFailure or
                            // updateSuccess is called.
                            updateOrderView.hideProgress();
                            updateOrderView.updateFailure(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData data) {
                            if (data.geterrcode() == 0){
                                updateOrderView.hideProgress();
                                updateOrderView.updateSuccess();
                            }else {
                                updateOrderView.hideProgress();
                                updateOrderView.updateFailure(data.geterrmsg());
                            }
                        }
                    });
        }
    }

    /**
     * Runs no local checks, unlike alipayPay; the server builds the WeChat payment parameters from
     * the same order, delivery and invoice fields plus the cached uid.
     */
    @Override
    public void weChatPay(String orderNum,String addr,String phone,String company,String number,int invoice,String to_name) {
        payView.showProgress("");
        RetrofitApiFactory.createApi(OrderAboutApi.class)
                .weChatPay(orderNum,addr,phone,company,number,invoice,to_name,AccessTokenCache.get().getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)payView).<BaseData<WxPayEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<WxPayEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        payView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<WxPayEntity> data) {
                        if (data.geterrcode() != 0){
                            payView.showError(data.geterrmsg());
                        }else{
                            // The app id, api key and partner id are written to the static
                            // Constant.WxConfig fields before the entity goes to the view. This is
                            // global state shared with any code that reads those fields, and each
                            // successful call overwrites it. Because of this order the view
                            // already sees the new values inside showWxResult.
                            if (EmptyUtils.isNotEmpty(data.getData())){
                                Constant.WxConfig.APP_ID = data.getData().getAppid();
                                Constant.WxConfig.API_KEY = data.getData().getApi_key();
                                Constant.WxConfig.MCH_ID = data.getData().getPartnerid();
                                wxPay(data.getData());
                                payView.hideProgress();
                            }else {
                                payView.showError("服务端未返回相关支付参数,无法完成支付");
                            }
                        }
                    }
                });
    }

    /**
     * Only forwards the entity; starting the WeChat payment itself is left to the view's
     * showWxResult.
     */
    private void wxPay(WxPayEntity data) {
        payView.showWxResult(data);
    }

    /**
     * orderNum must be non-empty; the detail request binds to the activity's DESTROY event, so
     * orderDetailView must be an RxAppCompatActivity.
     */
    @Override
    public void orderDetail(String orderNum) {
        if (!EmptyUtils.isNotEmpty(orderNum)){
            onError("缺少订单相关参数");
        }else {
            orderDetailView.showProgress("");
            RetrofitApiFactory.createApi(OrderAboutApi.class)
                    .orderDetail(orderNum)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxAppCompatActivity)orderDetailView).<BaseData<OrderDetailEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData<OrderDetailEntity>>() {
                        @Override
                        protected void onError(ApiException ex) {
                            orderDetailView.showError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData<OrderDetailEntity> data) {
                            if (data.geterrcode() != 0){
                                orderDetailView.showError(data.geterrmsg());
                            }else {
                                // EmptyUtils.isNotEmpty is applied to the entity object here
                                // rather than to a list. Progress is hidden only when the entity
                                // passes, and a non-zero errcode shows the server's errmsg.
                                if (EmptyUtils.isNotEmpty(data.getData())){
                                    orderDetailView.hideProgress();
                                    orderDetailView.orderDetailSuccess(data.getData());
                                }else {
                                    orderDetailView.showError("服务端没有返回订单信息");
                                }
                            }
                        }
                    });
        }
    }
}
