/*
 * One screen serves registration, password reset and phone binding for a WeChat account, chosen by
 * the integer extra "isNewRegister". initUI reads that mode plus the WeChat extras and sets the
 * title, and initData creates the presenter that onClick uses to request a code and to submit. The
 * presenter reports back through registerSuccess, sendSuccess, sendFailure and wxRegisterSuccess.
 * A sent code opens a dialog and locks the code button for sixty seconds, and a WeChat binding
 * starts a NimUIKit login and returns to MainActivity.
 */
package com.ixdelio.ddsafety.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.RegisterContract;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.presenter.user.RegisterPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.MainActivity;
import com.ixdelio.ddsafety.ui.WebviewActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.session.DemoCache;
import com.ixdelio.ddsafety.widget.MyBaseDialog;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 绑定手机
 */

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, RegisterContract.View,
        RegisterContract.SendMsgView,RegisterContract.WXRegisterView {
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_random_code)
    EditText etRandomCode;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_pwd2)
    EditText etPwd2;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;
    @Bind(R.id.btn_yes)
    Button btnYes;
    @Bind(R.id.tv_look_term)
    TextView tvLookTerm;
    @Bind(R.id.iv_accept)
    ImageView ivAccept;
    @Bind(R.id.tiele_title)
    TextView tvTitle;
    @Bind(R.id.layout_term)
    LinearLayout layoutTerm;


    /**
     * These values select the title, whether the terms row is shown, whether accepting the terms
     * is required, and which presenter call the confirm button makes; the mode is also passed with
     * the phone number to sendVerify.
     */
    public static final int register = 0;
    public static final int forgetPwd = 1;
    public static final int bindPhone = 2;

    /**
     * Holds one of the three modes above. A missing extra gives 0, which is register.
     */
    private int mode;

    /**
     * Toggled by the accept icon; only register and bind-phone modes check it before submitting.
     */
    private boolean isAcceptTerm = false;
    private RegisterPresenterImpl registerPresenter;
    private MyBaseDialog dialog;

    private String wxOpenId;
    private String wxUserName;
    private String wxUserIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    @OnClick({R.id.tv_look_term,R.id.btn_get_code, R.id.btn_yes, R.id.iv_accept})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_look_term:
                Intent it = new Intent(this,WebviewActivity.class);
                it.putExtra("url", "http://ms.example/user/rich/text?id=1");
                it.putExtra("titleName", "注册协议");
                startActivity(it);
                break;
            case R.id.btn_get_code:
                // The trimmed phone number goes to the presenter with no check here, and
                // registerPresenter is null until initData has run.
                registerPresenter.sendVerify(etPhone.getText().toString().trim(),mode);
                break;
            case R.id.btn_yes:
                // A mode outside 0 to 2 matches no case, so the confirm button then does nothing.
                switch (mode) {
                    case register:
                        if (!isAcceptTerm) {
                            showError("请先同意协议");
                            return;
                        }
                        registerPresenter.register(etPhone.getText().toString().trim(),
                                etPwd.getText().toString().trim(),
                                etPwd2.getText().toString().trim(),
                                etRandomCode.getText().toString().trim());
                        break;
                    case forgetPwd:
                        // 修改密码
                        registerPresenter.forget(etPhone.getText().toString().trim(),
                                etPwd.getText().toString().trim(),
                                etPwd2.getText().toString().trim(),
                                etRandomCode.getText().toString().trim());
                        break;
                    // Binding sends the WeChat values read in initUI, which are null when those
                    // extras were not supplied, along with the phone, code and first password.
                    case bindPhone:
                        if (!isAcceptTerm) {
                            showError("请先同意协议");
                            return;
                        }
                        // 绑定手机
                        registerPresenter.weChatRegis(wxOpenId,
                                etPhone.getText().toString().trim(),
                                etRandomCode.getText().toString().trim(),
                                etPwd.getText().toString().trim(),
                                wxUserName,
                                wxUserIcon);
                        break;
                }
                break;
            case R.id.iv_accept:
                if (isAcceptTerm) {
                    isAcceptTerm = false;
                    ivAccept.setImageResource(R.mipmap.img_un_select);
                } else {
                    isAcceptTerm = true;
                    ivAccept.setImageResource(R.mipmap.img_select);
                }
                break;
            // btn_ok is not in the @OnClick list; it lives in the code dialog, and sendSuccess
            // routes its click here with setOnClickListener(this).
            case R.id.btn_ok:
                if (dialog != null) dialog.dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing and dropping the dialog on stop means the next sendSuccess builds a fresh
        // one.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void initUI() {
        mode = getIntent().getIntExtra("isNewRegister", 0);
        wxOpenId = getIntent().getStringExtra("openId");
        wxUserName = getIntent().getStringExtra("userName");
        wxUserIcon = getIntent().getStringExtra("userIcon");
        switch (mode) {
            case register:
                tvTitle.setText("注册");
                break;
            case forgetPwd:
                tvTitle.setText("忘记密码");
                // Password reset hides the terms row because that mode never checks isAcceptTerm.
                layoutTerm.setVisibility(View.GONE);
                break;
            case bindPhone:
                tvTitle.setText("绑定手机");
                break;
        }
    }

    @Override
    protected void initData() {
        // The same presenter fills both fields, and this activity is passed once for each of its
        // three view roles.
        basePresenter = registerPresenter = new RegisterPresenterImpl(this, this,this);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void registerSuccess() {
        Toasts.showShort(MApplication.getAppContext(), "操作成功");
        finish();
    }

    @Override
    public void sendSuccess() {
        // The dialog is built once and reused for later sends until onStop clears it.
        if (dialog == null) {
            dialog = MyBaseDialog.getDialog(this, LayoutInflater.from(this).inflate(R.layout.dialog_verification_code, null));
            dialog.findViewById(R.id.btn_ok).setOnClickListener(this);
        }
        dialog.show();

        // The countdown restarts each time a send succeeds, and the code button stays disabled
        // while it runs.
        updateBtn();
    }

    private void updateBtn() {
        // Ticks come once a second over 60000 ms; millisUntilFinished / 1000 is integer division,
        // so 59400 ms shows as 59s.
        new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void
            onTick(long millisUntilFinished) {
                // The null check skips updates once the bound views have been cleared, since the
                // timer keeps running after the screen goes away.
                if (btnGetCode != null) {
                    String str = "请等待" + millisUntilFinished / 1000 + "s";
                    btnGetCode.setBackgroundResource(R.drawable.shape_radius4dp_color55000000_bg);
                    btnGetCode.setText(str);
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

    @Override
    public void sendFailure(String msg) {
        showError(msg);
    }

    @Override
    public void wxRegisterSuccess() {
        // The account id and token are read from AccessTokenCache and passed unchecked to the
        // login.
        String accid = AccessTokenCache.get().getAccid();
        String yx_token = AccessTokenCache.get().getYunxintoken();
        // doLogin returns before the login finishes, and this method opens MainActivity at once.
        // The callback may therefore run after this activity has finished, and a failure is only
        // logged.
        NimUIKit.doLogin(new LoginInfo(accid, yx_token), new RequestCallback<LoginInfo>() {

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

        // With FLAG_ACTIVITY_SINGLE_TOP, an existing MainActivity at the top of the task receives
        // the intent through onNewIntent instead of a new copy being created.
        MApplication.getInstance().appManager.finishAllActivity(MainActivity.class);
        Intent it = new Intent(this, MainActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(it);
        finish();
    }
}
