/*
 * Shows the last step of WeChat sign-up: the user enters a password twice. On confirm it sends the
 * password to weChatRegis, together with the openid, phone, code, name and icon that
 * WXBindPhoneActivity put in the intent. On wxRegisterSuccess it posts WXLoginResultEvent, which
 * LoginActivity turns into a full login, and then finishes.
 */
package com.ixdelio.ddsafety.ui.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.RegisterContract;
import com.ixdelio.ddsafety.presenter.user.RegisterPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.wxapi.WXLoginResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 微信注册绑定  设置密码
 */
public class WXInputPwdActivity extends BaseActivity implements RegisterContract.WXRegisterView {

    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_pwd2)
    EditText etPwd2;
    @Bind(R.id.btn_yes)
    Button btnYes;

    private RegisterPresenterImpl wxBindPwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxinput_pwd);
    }

    @Override
    protected void initUI() {
        setTitle("手机号绑定");
    }

    /**
     * The openId, phone and code come from the extras set by WXBindPhoneActivity, and the password
     * is trimmed. Only etPwd is sent, after it matches etPwd2.
     */
    @OnClick(R.id.btn_yes)
    void onClick() {
        // The comparison uses trimmed text, so two empty fields, or fields differing only in outer
        // spaces, count as matching and go on.
        if (!etPwd.getText().toString().trim().equals(etPwd2.getText().toString().trim())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        wxBindPwdPresenter.weChatRegis(getIntent().getStringExtra("openId")
                , getIntent().getStringExtra("phone")
                , getIntent().getStringExtra("code")
                , etPwd.getText().toString().trim()
                , getIntent().getStringExtra("userName")
                , getIntent().getStringExtra("userIcon"));
    }

    @Override
    protected void initData() {
        // Built with only the WXRegisterView, so results come back through wxRegisterSuccess.
        basePresenter = wxBindPwdPresenter = new RegisterPresenterImpl(this);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void wxRegisterSuccess() {
        // WXBindPhoneActivity finished itself when it opened this screen, so finishing here
        // returns to the activity below, which handles the event.
        EventBus.getDefault().post(new WXLoginResultEvent());
        finish();
    }
}
