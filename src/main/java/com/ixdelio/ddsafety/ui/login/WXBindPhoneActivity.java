/*
 * Takes the user through a phone-binding step of WeChat sign-up: enter a phone, request a code,
 * accept the terms and confirm. sendVerify and weChatRegis2 go through one RegisterPresenterImpl,
 * which reports back through LoginView and SendMsgView. sendSuccess shows a dialog and starts a
 * 60-second countdown on the code button. A showError carrying 1008622 forwards the phone, code
 * and WeChat profile to WXInputPwdActivity. loginSuccess posts WXLoginResultEvent so that
 * LoginActivity completes the login.
 */
package com.ixdelio.ddsafety.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.RegisterContract;
import com.ixdelio.ddsafety.presenter.user.RegisterPresenterImpl;
import com.ixdelio.ddsafety.ui.WebviewActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.widget.MyBaseDialog;
import com.ixdelio.ddsafety.wxapi.WXLoginResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 微信注册绑定手机号
 */
public class WXBindPhoneActivity extends BaseActivity implements RegisterContract.LoginView, RegisterContract.SendMsgView, View.OnClickListener {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_random_code)
    EditText etRandomCode;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;
    @Bind(R.id.btn_yes)
    Button btnYes;
    @Bind(R.id.tv_look_term)//查看服务协议
    TextView tvLookTerm;
    @Bind(R.id.iv_accept)//同意服务协议
            ImageView ivAccept;

    private RegisterPresenterImpl wxBindPhonePresenter;
    /**
     * Created on the first sendSuccess and reused afterwards; its ok button reaches onClick's
     * default case.
     */
    private MyBaseDialog dialog;
    /**
     * Only the accept icon changes this, and confirm is refused while it is false.
     */
    private boolean isAcceptTerm = false;//是否同意协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxbind_phone);
    }

    @Override
    protected void initUI() {
        setTitle("手机号绑定");
    }

    @OnClick({R.id.tv_look_term, R.id.btn_get_code, R.id.btn_yes, R.id.iv_accept})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look_term://查看注册协议
                Intent it = new Intent(this, WebviewActivity.class);
                it.putExtra("url", "http://app.example/user/rich/text?id=1");
                it.putExtra("titleName", "注册协议");
                startActivity(it);
                break;
            case R.id.btn_get_code://发送验证码
                // The trimmed phone is passed without local checks, with the bind-phone mode.
                wxBindPhonePresenter.sendVerify(etPhone.getText().toString().trim(), BindPhoneActivity.bindPhone);
                break;
            case R.id.btn_yes://确认
                if (!isAcceptTerm) {
                    showError("请先同意协议");
                } else {
                    // The openid is the extra LoginActivity stored from WeChat authorization;
                    // phone and code are read trimmed from the fields.
                    wxBindPhonePresenter.weChatRegis2(getIntent().getStringExtra("openId")
                            , etPhone.getText().toString().trim(), etRandomCode.getText().toString().trim());
                }

                break;
            case R.id.iv_accept://同意注册协议
                // Each tap flips the flag and swaps the icon together, so the image always matches
                // the state.
                if (isAcceptTerm) {
                    isAcceptTerm = false;
                    ivAccept.setImageResource(R.mipmap.img_un_select);
                } else {
                    isAcceptTerm = true;
                    ivAccept.setImageResource(R.mipmap.img_select);
                }

                break;
            // Reached by the dialog's ok button, whose id is not among the bound ids above.
            default:
                dialog.dismiss();
                break;
        }

    }

    @Override
    protected void initData() {
        // This activity implements both view contracts, so it is passed for each.
        basePresenter = wxBindPhonePresenter = new RegisterPresenterImpl(this, this);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void showError(String message) {
        // Phone and code are read from the fields at this moment, and the profile extras are
        // passed on unchanged. Finishing keeps back from returning here. message is dereferenced,
        // so a null message would fail here.
        if (message.equals("1008622")) {//跳转设置密码
            Intent it = new Intent(this, WXInputPwdActivity.class);
            it.putExtra("phone", etPhone.getText().toString().trim());
            it.putExtra("code", etRandomCode.getText().toString().trim());
            it.putExtra("openId", getIntent().getStringExtra("openId"));
            it.putExtra("userName", getIntent().getStringExtra("userName"));
            it.putExtra("userIcon", getIntent().getStringExtra("userIcon"));
            startActivity(it);
            finish();
        } else {
            super.showError(message);
        }
    }

    @Override
    public void sendSuccess() {
        // Later successful sends show the same dialog again and start a new countdown.
        if (dialog == null) {
            dialog = MyBaseDialog.getDialog(this, LayoutInflater.from(this).inflate(R.layout.dialog_verification_code, null));
            dialog.findViewById(R.id.btn_ok).setOnClickListener(this);
        }
        dialog.show();
        // The countdown's first tick disables the button, so a new request normally waits until
        // onFinish enables it again.
        updateBtn();
    }

    @Override
    public void sendFailure(String msg) {

    }

    @Override
    public void loginSuccess() {
        // LoginActivity receives this event and runs its own loginSuccess; finishing here returns
        // to it.
        EventBus.getDefault().post(new WXLoginResultEvent());
        finish();
    }

    private void updateBtn() {//更新获取验证码按钮
        // Runs 60000 ms in 1000 ms ticks. For example, millisUntilFinished = 45000 shows 请等待45s.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // btnGetCode may already be null after unbind; the timer keeps ticking regardless,
                // so each update checks it.
                if (btnGetCode != null) {
                    String tip = "请等待" + (millisUntilFinished / 1000) + "s";
                    btnGetCode.setBackgroundResource(R.drawable.shape_radius4dp_color55000000_bg);
                    btnGetCode.setText(tip);
                    btnGetCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (btnGetCode != null) {
                    btnGetCode.setBackgroundResource(R.drawable.shape_radius4dp_colorff8200_bg);
                    btnGetCode.setText("获取验证码");
                    btnGetCode.setEnabled(true);
                }
            }
        }.start();
    }
}
