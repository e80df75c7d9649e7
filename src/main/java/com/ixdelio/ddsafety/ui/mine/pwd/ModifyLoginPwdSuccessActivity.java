/*
 * Shows a password-change result screen whose title and hint come from the launching Intent's
 * 'title' and 'hint' extras. When no title extra is given, it falls back to a default
 * login-password title.
 */
package com.ixdelio.ddsafety.ui.mine.pwd;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.hy.libs.utils.Strings;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

public class ModifyLoginPwdSuccessActivity extends BaseActivity {

    @Bind(R.id.tiele_title)
    TextView tvTitle;
    @Bind(R.id.tv_result_hint)
    TextView tvResultHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_pwd_success);
    }


    @Override
    protected void initUI() {
        if (Strings.isNull(getIntent().getStringExtra("title"))) {
            tvTitle.setText("登录密码修改成功");
        } else {
            tvTitle.setText(getIntent().getStringExtra("title"));
        }
        // Without a hint extra, the layout's own text for tvResultHint stays, as in the
        // login-password flow, which passes no extras.
        if (!Strings.isNull(getIntent().getStringExtra("hint"))) {
            tvResultHint.setText(getIntent().getStringExtra("hint"));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }
}
