/*
 * Shows an order handed over by intent, gathers optional invoice details, and pays the order
 * through Alipay or WeChat via the presenter. Every path ends by opening PayResultActivity with
 * the order's pay flag set to 1 or 0. onViewClicked copies the form text into orderEntity before
 * calling the presenter, and results come back through the PayView callbacks. WeChat takes two
 * steps: showWxResult sends the request to WeChat, and a later EventBus WXPayResultEvent reports
 * the outcome. Every handler dereferences orderEntity, so it depends on initUI having set it.
 */
package com.ixdelio.ddsafety.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.alipay.PayResult;
import com.ixdelio.ddsafety.contract.tranining.OrderAboutContract;
import com.ixdelio.ddsafety.data.entity.order.MakeOrderEntity;
import com.ixdelio.ddsafety.data.entity.tranining.WxPayEntity;
import com.ixdelio.ddsafety.data.event.WXPayResultEvent;
import com.ixdelio.ddsafety.presenter.tranining.OrderAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下订单界面
 */
public class MakeOrderActivity extends BaseActivity implements OrderAboutContract.PayView {

    /**
     * These fields are assigned by ButterKnife.bind in onCreate through
     * MakeOrderActivity$$ViewBinder, and they are package-private so that the binder can write
     * them.
     */
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_order_type)
    TextView tvOrderType;
    @Bind(R.id.tv_pay_user)
    TextView tvPayUser;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.layout_order_info)
    RelativeLayout layoutOrderInfo;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_request_bill)
    ImageView ivRequestBill;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_location)
    EditText etAddress;
    @Bind(R.id.et_company)
    EditText etCompany;
    @Bind(R.id.et_user_no)
    EditText etUserNo;
    @Bind(R.id.layout_user_info)
    LinearLayout layoutUserInfo;
    @Bind(R.id.tv_price2)
    TextView tvPrice2;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;
    @Bind(R.id.layout_select_pay_type)
    RelativeLayout layoutPayType;
    @Bind(R.id.layout_alipay)
    RelativeLayout layoutAlipay;
    @Bind(R.id.layout_wx)
    RelativeLayout layoutWx;

    @Bind(R.id.tv_select_alipay)
    TextView tvSelectAlipay;
    @Bind(R.id.tv_select_wx)
    TextView tvSelectWx;

    /**
     * Tracks whether the invoice form is open. It starts false, each tap on iv_request_bill flips
     * it, and it is sent to the presenter as 1 or 0.
     */
    private boolean isRequestBill;

    /**
     * Read from the "entity" extra in initUI. It is then filled with the create time, the form
     * text and the pay flag, and finally passed whole to PayResultActivity.
     */
    private MakeOrderEntity orderEntity;

    private OrderAboutPresenterImpl orderPresenter;

    /**
     * A new WeChat API instance is created for each request in showWxResult, using the app id that
     * the server returned.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_order);
        // Binding has to come after setContentView, because the views it looks up must already
        // exist.
        ButterKnife.bind(this);
        // Registering is what lets showWXPayResult receive events; the unregister in onDestroy
        // removes this activity from the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        setTitle("下订单");
        orderEntity = (MakeOrderEntity) getIntent().getSerializableExtra("entity");
        // Stores the current time in whole seconds using integer division, so 12,345,678 ms
        // becomes 12,345.
        orderEntity.setCreate_time(new Date().getTime()/1000);
        GlideShowImageUtils.displayNetImage(MakeOrderActivity.this, orderEntity.getHead_url(), ivIcon, R.mipmap.ic_vip);
        tvOrderType.setText(orderEntity.getName());
        // Shows the buyer when that value is non-empty, and otherwise falls back to the team name.
        tvPayUser.setText("购买团队:" + (EmptyUtils.isNotEmpty(orderEntity.getBuyer())?orderEntity.getBuyer():orderEntity.getTeam_name()));
        tvOrderNo.setText("订单编号:" + orderEntity.getNumber());
        tvPrice.setText("¥" + orderEntity.getPrice());
        tvPrice2.setText("¥" + orderEntity.getPrice());
    }

    @Override
    protected void initData() {
        orderPresenter = new OrderAboutPresenterImpl(this);
        // The same presenter is also handed to the base class through its basePresenter field.
        basePresenter = orderPresenter;
    }

    @Override
    protected void fillData() {

    }

    @OnClick({R.id.iv_request_bill, R.id.btn_submit, R.id.layout_alipay, R.id.layout_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_request_bill:
                // Each tap swaps the icon and the visibility of the invoice form. The form fields
                // are still read at payment time even when the form is hidden.
                if (isRequestBill) {
                    ivRequestBill.setImageResource(R.mipmap.ic_close);
                    isRequestBill = false;
                    layoutUserInfo.setVisibility(View.GONE);
                } else {
                    ivRequestBill.setImageResource(R.mipmap.ic_open);
                    isRequestBill = true;
                    layoutUserInfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_submit:
                //选择支付方式
                layoutPayType.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_alipay://支付宝支付
                layoutPayType.setVisibility(View.GONE);
                tvSelectAlipay.setVisibility(View.VISIBLE);
                tvSelectWx.setVisibility(View.GONE);
                // The trimmed form text is stored on the entity so that PayResultActivity receives
                // it.
                orderEntity.setPhone(etPhone.getText().toString().trim());
                orderEntity.setLocation(etAddress.getText().toString().trim());
                orderEntity.setCompany(etCompany.getText().toString().trim());
                orderEntity.setUserName(etName.getText().toString().trim());
                // Uses order_id when it is non-empty and falls back to id otherwise. The user
                // number is read straight from its field and is not kept on the entity.
                orderPresenter.alipayPay(EmptyUtils.isNotEmpty(orderEntity.getOrder_id())?orderEntity.getOrder_id():orderEntity.getId() , orderEntity.getLocation(),
                        orderEntity.getPhone(), orderEntity.getCompany(), etUserNo.getText().toString().trim(), isRequestBill ? 1 : 0, orderEntity.getUserName());
                break;
            case R.id.layout_wx://微信支付
                // Marks WeChat as the chosen method and hides the panel before the same form copy
                // and presenter call that the Alipay branch makes.
                tvSelectAlipay.setVisibility(View.GONE);
                tvSelectWx.setVisibility(View.VISIBLE);
                layoutPayType.setVisibility(View.GONE);
                orderEntity.setPhone(etPhone.getText().toString().trim());
                orderEntity.setLocation(etAddress.getText().toString().trim());
                orderEntity.setCompany(etCompany.getText().toString().trim());
                orderEntity.setUserName(etName.getText().toString().trim());
                orderPresenter.weChatPay(EmptyUtils.isNotEmpty(orderEntity.getOrder_id())?orderEntity.getOrder_id():orderEntity.getId() , orderEntity.getLocation(),
                        orderEntity.getPhone(), orderEntity.getCompany(), etUserNo.getText().toString().trim(), isRequestBill ? 1 : 0, orderEntity.getUserName());
                break;
        }
    }

    /**
     * Has the single View parameter that an android:onClick handler needs. It only closes the
     * pay-type panel and starts no payment.
     */
    public void dismiss(View v){
        layoutPayType.setVisibility(View.GONE);
    }

    @Override
    public void payFailure(String msg) {
        showError(msg);
        // A failure still opens the result screen, with the pay flag set to 0.
        orderEntity.setPay(0);
        Intent it = new Intent(this, PayResultActivity.class);
        it.putExtra("orderEntity", orderEntity);
        startActivity(it);
    }

    @Override
    public void showAlipayResult(PayResult payResult) {
        // Only a resultStatus of exactly "9000" sets the flag to 1. TextUtils.equals handles null,
        // so a null status gives 0.
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            orderEntity.setPay(1);
        } else {
            orderEntity.setPay(0);
        }
        Intent it = new Intent(this, PayResultActivity.class);
        it.putExtra("orderEntity", orderEntity);
        startActivity(it);
    }

    @Override
    public void showWxResult(WxPayEntity entity) {
        // When entity is null nothing happens, and no result screen is opened on this path.
        if (entity != null) {
            PayReq request = new PayReq();
            request.appId = entity.getAppid();
            request.partnerId = entity.getPartnerid();
            request.prepayId = entity.getPrepayid();
            request.nonceStr = entity.getNoncestr();
            request.timeStamp = entity.getTimestamp();
            request.packageValue = "Sign=WXPay";
            request.sign = entity.getSign();
            request.extData = "app data";
            api = WXAPIFactory.createWXAPI(this, request.appId);
            api.sendReq(request);
        }
    }

    /**
     * Delivered on the main thread, so this method can hide the progress view and start an
     * activity. An errorCode of 0 sets the pay flag to 1, and any other code sets it to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showWXPayResult(WXPayResultEvent wxPayResultEvent) {
        hideProgress();
        if (wxPayResultEvent.errorCode == 0) {
            orderEntity.setPay(1);
        } else {
            orderEntity.setPay(0);
        }
        Intent it = new Intent(this, PayResultActivity.class);
        it.putExtra("orderEntity", orderEntity);
        startActivity(it);
    }
}
