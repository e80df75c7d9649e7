/*
 * Handles login by phone and password or by WeChat, sending both through one RegisterPresenterImpl
 * that reports back as LoginView. The WeChat path asks ShareSDK to authorize; onComplete keeps the
 * openid, name and icon and passes the openid to weChatLogin. When the account still needs a
 * phone, showError forwards that profile to the bind-phone screens, whose last step posts
 * WXLoginResultEvent. loginSuccess, reached through the contract or through that event, starts the
 * NimUIKit login with cached credentials and opens MainActivity. EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.ixdelio.ddsafety.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.RegisterContract;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.presenter.user.RegisterPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.MainActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.session.DemoCache;
import com.ixdelio.ddsafety.widget.MLoadingDialog;
import com.ixdelio.ddsafety.wxapi.WXLoginResultEvent;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 登录界面
 */

public class LoginActivity extends BaseActivity implements RegisterContract.LoginView, PlatformActionListener {

    @Bind(R.id.title_enter)
    TextView tvTitleRight;

    @Bind(R.id.et_phone)
    EditText etPhone;

    @Bind(R.id.et_pwd)
    EditText etPwd;

    /**
     * One Timer serves every back press; each first press schedules a task that clears
     * isDoubleClick after 2000 ms.
     */
    private Timer timer = new Timer();
    private boolean isDoubleClick;
    /**
     * Set in initData and also stored as basePresenter; onClick and onComplete use it without a
     * null check.
     */
    private RegisterPresenterImpl loginPresenter;

    private AbortableFuture<LoginInfo> loginRequest;//云信登录请求


    private Platform weixinPlat;//微信

    /**
     * Filled only in onComplete and read by showError, so these stay null until WeChat
     * authorization has returned a user id.
     */
    private String wxOpenId;//微信openid
    private String wxUserName;//微信昵称
    private String wxUserIcon;//微信头像


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cached token means an earlier login, so MainActivity is opened and this one finished;
        // onCreate still goes on to set the layout and register, and onDestroy later unregisters.
        if (!AccessTokenCache.isTokenNull()) {//登过录了，直接进主页
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        setContentView(R.layout.activity_login);
        // Without this registration, onWXLoginResult would never receive the event posted by the
        // bind-phone and set-password screens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("找回密码");
        // wxLogin dereferences weixinPlat, so it relies on initUI having run first.
        weixinPlat = ShareSDK.getPlatform(Wechat.NAME);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are paired within 2000 ms; for example, presses at 0 ms and 1500 ms finish
        // every activity, while presses at 0 ms and 2500 ms only show the hint twice, because the
        // timer cleared the flag in between.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!isDoubleClick) {
                    isDoubleClick = true;
                    showError("再按一次退出人人叮安防");
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isDoubleClick = false;
                        }
                    }, 2000);
                } else {
                    MApplication.getInstance().appManager.finishAllActivity();
                }

                return true;

        }
        // Any other key is not consumed, so returning false lets normal key handling continue.
        return false;
    }

    @Override
    protected void initData() {
        // The same presenter, built with only the LoginView, handles both password login and
        // weChatLogin.
        basePresenter = loginPresenter = new RegisterPresenterImpl(this);
    }

    @Override
    protected void fillData() {

    }


    @OnClick({R.id.title_enter, R.id.btn_login, R.id.tv_user_register, R.id.iv_wx_login})
    public void onClick(View view) {
        // Only the two navigation cases set this; login and WeChat leave it null, so nothing is
        // started after the switch.
        Intent it = null;
        switch (view.getId()) {
            case R.id.title_enter://找回密码
                it = new Intent(this, BindPhoneActivity.class);
                // Forgot-password and register both open BindPhoneActivity and differ only in the
                // isNewRegister extra.
                it.putExtra("isNewRegister", BindPhoneActivity.forgetPwd);
                break;
            case R.id.btn_login://登录
                loginPresenter.login(etPhone.getText().toString().trim(), etPwd.getText().toString().trim());
                break;
            case R.id.tv_user_register://普通用户注册
                it = new Intent(this, BindPhoneActivity.class);
                it.putExtra("isNewRegister", BindPhoneActivity.register);
                break;
            case R.id.iv_wx_login://微信一键登录
                wxLogin();
                break;
        }
        if (it != null) {
            startActivity(it);
        }
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        // The listener set here receives onComplete, onError and onCancel; onError and onCancel
        // hide the progress shown here.
        if (weixinPlat.isClientValid()) {
            showProgress("");
            weixinPlat.setPlatformActionListener(this);
            weixinPlat.authorize();
        } else {
            showError("请先安装微信客户端");
        }
    }

    /**
     * MAIN delivery puts the handler on the UI thread, so loginSuccess can start MainActivity
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginResult(WXLoginResultEvent event) {
        loginSuccess();
    }

    @Override
    public void loginSuccess() {
        // Both values come from AccessTokenCache, so they must have been stored there before
        // loginSuccess runs.
        String accid = AccessTokenCache.get().getAccid();
        String yx_token = AccessTokenCache.get().getYunxintoken();
        // 登录
        loginRequest = NimUIKit.doLogin(new LoginInfo(accid, yx_token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.e("MainActivity", "login success");
                Log.e("MainActivity", param.getAccount());
                DemoCache.setAccount(param.getAccount().toLowerCase());
            }

            @Override
            public void onFailed(int code) {
                Log.e("MainActivity", "login failed" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("MainActivity", "login failed" + exception.getMessage());
            }
        });
        Intent it = new Intent(this, MainActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(it);
        finish();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // An empty user id triggers another authorize, so onComplete runs again. Otherwise the
        // profile is stored before the presenter call that may lead to showError.
        PlatformDb platDB = platform.getDb();
        if (TextUtils.isEmpty(platDB.getUserId())) {
            platform.authorize();
        } else {
            wxOpenId = platDB.getUserId();
            wxUserName = platDB.getUserName();
            wxUserIcon = platDB.getUserIcon();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginPresenter.weChatLogin(wxOpenId);
                }
            });
        }
    }

    @Override
    public void showError(String message) {
        // A message equal to 1008611 is treated as a jump, not as text: WXBindPhoneActivity
        // receives the openid, name and icon stored by onComplete. Every other message goes to the
        // base implementation.
        if ("1008611".equals(message)) {//跳转绑定手机号
            MLoadingDialog.show(this);
            Intent it = new Intent(this, WXBindPhoneActivity.class);
            it.putExtra("openId", wxOpenId);
            it.putExtra("userName", wxUserName);
            it.putExtra("userIcon", wxUserIcon);
            startActivity(it);
        } else {
            super.showError(message);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Read here and kept in a final local so the UI-thread runnable can use it.
        final String message = throwable.getMessage();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                // Like hideProgress, this runs on the UI thread.
                showError(message);
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Cancelling hides the progress and shows no message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
            }
        });
    }
}
