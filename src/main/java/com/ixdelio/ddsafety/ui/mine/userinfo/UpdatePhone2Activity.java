/*
 * Verifies a new phone number and applies it. The get-code button asks the presenter to send a
 * code to the typed number, and confirm sends the number, the password extra and the typed code to
 * updatePhone. Replies come through the UpdatePhoneView callbacks: a sent code locks the button
 * for 60 seconds, and a successful change updates the cached login and closes both steps.
 */
package com.ixdelio.ddsafety.ui.mine.userinfo;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.UserContract;
import com.ixdelio.ddsafety.data.cache.LoginInfoCache;
import com.ixdelio.ddsafety.data.entity.mine.LoginInfo;
import com.ixdelio.ddsafety.presenter.user.UserPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

/**
 * 修改手机号第二步：新手机号与验证码。The login password comes from UpdatePhone1Activity as extra
 * "pwd"; the code is sent as a type 0 code, the kind only a phone with no account can get.
 */
public class UpdatePhone2Activity extends BaseActivity implements UserContract.UpdatePhoneView {

    @Bind(R.id.tiele_title)
    TextView tvTitle;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_random_code)
    EditText etRandomCode;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;

    private UserPresenterImpl userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone2);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("修改手机号");
    }

    @Override
    protected void initData() {
        basePresenter = userPresenter = new UserPresenterImpl(this);
    }

    @Override
    protected void fillData() {

    }

    @OnClick({R.id.btn_get_code, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                userPresenter.sendVerify(etPhone.getText().toString().trim(), 0);
                break;
            case R.id.btn_confirm:
                // Both fields are read at the moment confirm is tapped, not when the code was
                // requested.
                userPresenter.updatePhone(etPhone.getText().toString().trim(),
                        getIntent().getStringExtra("pwd"), etRandomCode.getText().toString().trim());
                break;
        }
    }

    /**
     * The new phone is the login from now on, so the cached login follows it for the token
     * refresh; both steps of the change close.
     */
    @Override
    public void updatePhoneSuccess() {
        LoginInfo loginInfo = LoginInfoCache.get();
        // The number is read from etPhone again rather than from a stored value, so the cache
        // receives whatever the field holds at success.
        loginInfo.setLogin(etPhone.getText().toString().trim());
        LoginInfoCache.put(loginInfo);
        showError("操作成功");
        // The first step is closed through the app manager before this one finishes, so going back
        // does not return to it.
        MApplication.getInstance().appManager.finishActivity(UpdatePhone1Activity.class);
        finish();
    }

    @Override
    public void sendSuccess() {
        showError("验证码已发送");
        // The timer runs 60 000 ms in 1 000 ms ticks. By integer division the label starts near 59
        // (59 999 / 1000 = 59) and counts down, and onFinish restores the text and enables the
        // button.
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The binder's unbind sets btnGetCode to null, so ticks that arrive after that
                // skip the button instead of failing.
                if (btnGetCode != null) {
                    btnGetCode.setText("请等待" + millisUntilFinished / 1000 + "s");
                    // This is the only place the button gets disabled, and the call repeats on
                    // every tick.
                    btnGetCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (btnGetCode != null) {
                    btnGetCode.setText("获取验证码");
                    btnGetCode.setEnabled(true);
                }
            }
        }.start();
    }

    @Override
    public void sendFailure(String message) {
        // A failure shows the message and starts no timer, so the button stays usable for another
        // attempt.
        showError(message);
    }
}
