/*
 * Changes the login password. A confirm click sends the trimmed old, new and repeated passwords to
 * UserPresenterImpl, which reports back through the UserContract.UpdatePwdView callbacks. On
 * success, updatePwdSuccess opens ModifyLoginPwdSuccessActivity without extras, so that screen
 * shows its default login-password title.
 */
package com.ixdelio.ddsafety.ui.mine.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.UserContract;
import com.ixdelio.ddsafety.presenter.user.UserPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

public class ModifyLoginPwdActivity extends BaseActivity implements UserContract.UpdatePwdView {

    @Bind(R.id.tiele_title)
    TextView      tvTitle;
    @Bind(R.id.edt_old_pwd)
    EditText      edtOldPwd;
    @Bind(R.id.edt_new_pwd)
    EditText      edtNewPwd;
    @Bind(R.id.edt_repeat_pwd)
    EditText      edtRepeatPwd;

    private UserPresenterImpl updatePwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_pwd);

        // Binds the @Bind fields and the bt_confirm handler to the content view just set, so this
        // must follow setContentView.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // Checks on the three values are left to the presenter, and this click relies on
                // initData having created it; the values are trimmed, so leading or trailing
                // spaces never reach it.
                updatePwdPresenter.updatePwd(edtOldPwd.getText().toString().trim(),
                        edtNewPwd.getText().toString().trim(),
                        edtRepeatPwd.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void initUI() {
        tvTitle.setText("修改登录密码");
    }

    @Override
    protected void initData() {
        // Handed to the base class's basePresenter field as well as kept here for onClick.
        updatePwdPresenter = new UserPresenterImpl(this);
        basePresenter = updatePwdPresenter;
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void updatePwdSuccess() {
        startActivity(new Intent(this, ModifyLoginPwdSuccessActivity.class));
    }
}
