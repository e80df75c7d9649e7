/*
 * Receives WeChat's callback after a payment. onCreate and onNewIntent both hand the launching
 * intent to the SDK, which then calls onResp. A pay response is reposted on the default EventBus
 * as a WXPayResultEvent carrying the error code, and the activity finishes. This way the app
 * learns the result without this screen staying up. Responses of any other type leave the activity
 * open.
 */
package com.ixdelio.ddsafety.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.event.WXPayResultEvent;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 *  微信支付结果反馈
 */

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent root and content backgrounds stop the activity from covering the caller with
        // an opaque screen while the result is handled.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundColor(Color.parseColor("#00000000"));
        setContentView(linearLayout);
        findViewById(android.R.id.content).setBackgroundColor(Color.parseColor("#00000000"));
        try{
            // An alpha of 0.7 makes the whole window partly see-through. A failure here is only
            // logged, so the intent is still handled below.
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            wl.alpha = 0.7f;
            getWindow().setAttributes(wl);
        }catch(Exception e){
            e.printStackTrace();
        }
        // The API instance is created and registered here, before the first handleIntent, because
        // onNewIntent reuses this same instance.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Constant.WxConfig.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the activity is reused
        // rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the activity, and the default key handling still runs afterwards;
                // no pay event is posted on this path.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses become events; any other type is ignored and the activity stays open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WXPayResultEvent wxPayResultEvent = new WXPayResultEvent();
            // errCode is copied unchanged, and the subscriber decides what each value means.
            wxPayResultEvent.errorCode = baseResp.errCode;
            EventBus.getDefault().post(wxPayResultEvent);
            finish();
        }
    }
}
