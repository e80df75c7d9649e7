/*
 * First step of changing the phone number: shows the logged-in account and asks for the password,
 * which can be toggled between masked and plain text. When the trimmed password has at least six
 * characters, it is handed to UpdatePhone2Activity in the "pwd" extra. Shorter input shows an
 * error and stays on this screen.
 */
package com.ixdelio.ddsafety.ui.mine.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hy.libs.utils.Strings;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.cache.LoginInfoCache;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

/**
 * 更新手机号
 */
public class UpdatePhone1Activity extends BaseActivity {

    @Bind(R.id.iv_look_pwd)
    ImageView ivLookPwd;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tiele_title)
    TextView tvTitle;
    /**
     * Tracks how etPwd is shown; false matches the masked start. Each eye tap flips it together
     * with the icon and the transformation method.
     */
    private boolean isPwdVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone1);
    }

    @OnClick({R.id.iv_look_pwd, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_look_pwd:
                if (isPwdVisible) {
                    isPwdVisible = false;
                    ivLookPwd.setImageResource(R.mipmap.img_gone);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isPwdVisible = true;
                    ivLookPwd.setImageResource(R.mipmap.img_visible);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;

            case R.id.btn_next:
                String pwd = etPwd.getText().toString().trim();
                // Example: "  12345 " trims to five characters and is rejected, while "123456"
                // passes. An empty field is caught by the same check.
                if (Strings.isNull(pwd) || pwd.length() < 6) {
                    showError("请输入六位及以上密码");
                    return;
                }
                Intent it = new Intent(this, UpdatePhone2Activity.class);
                it.putExtra("pwd", pwd);
                startActivity(it);
                break;

        }
    }

    @Override
    protected void initUI() {
        tvTitle.setText("修改手机号");
        // Shows the login value held in LoginInfoCache.
        tvPhone.setText(LoginInfoCache.get().getLogin());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }

}
