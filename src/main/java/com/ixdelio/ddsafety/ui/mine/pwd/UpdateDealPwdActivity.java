/*
 * Changes the deal password in three passes over one PasswordInputView: old password, new
 * password, then confirmation. Each step clears the field and retitles the screen. oldPwd, newPwd
 * and againNewPwd hold both the entries and the current step between clicks. A matching
 * six-character confirmation opens ModifyLoginPwdSuccessActivity with change-success extras.
 */
package com.ixdelio.ddsafety.ui.mine.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.widget.PasswordInputView;

public class UpdateDealPwdActivity extends BaseActivity {
    @Bind(R.id.tiele_title)
    TextView     tvTitle;
    @Bind(R.id.piv_password)
    PasswordInputView pivPassword;
    @Bind(R.id.tv_tip)
    TextView tvTip;

    private String oldPwd;//原交易密码
    /**
     * Null before the new-password prompt is shown; after that it holds the cleared field text
     * until a valid entry is read, and is reset to empty after a bad one.
     */
    private String newPwd;
    /**
     * Follows the same pattern as newPwd for the confirm step; each confirmation read overwrites
     * it.
     */
    private String againNewPwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_deal_pwd);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("修改交易密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }

    @OnClick(R.id.bt_confirm)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:

                if (Strings.isNull(oldPwd)) {
                    oldPwd = pivPassword.getText().toString();
                    if(Strings.isNull(oldPwd)||oldPwd.length()!=6){
                        oldPwd = null;
                        Toasts.show(this,"请输入正确的格式",Toast.LENGTH_SHORT);
                        return;
                    }
                }
                // The first arrival here after a valid old password only sets up the new-password
                // prompt and waits for the next click.
                if(newPwd==null){
                    pivPassword.setText("");
                    newPwd = pivPassword.getText().toString();
                    tvTitle.setText("设置新交易密码");
                    tvTip.setText("请设置新的交易密码");
                    return;
                }
                if (Strings.isNull(newPwd)) {
                    newPwd = pivPassword.getText().toString();
                    if(Strings.isNull(newPwd)||newPwd.length()!=6){
                        // Resetting to an empty string rather than null skips the prompt setup
                        // above on the next click.
                        newPwd = "";
                        Toasts.show(this,"请输入正确的格式",Toast.LENGTH_SHORT);
                        return;
                    }
                }
                if(againNewPwd==null){
                    pivPassword.setText("");
                    againNewPwd = pivPassword.getText().toString();
                    tvTitle.setText("确认交易密码");
                    tvTip.setText("请确认您新的交易密码");
                    return;
                }
                againNewPwd = pivPassword.getText().toString();
                // Success needs six characters equal to newPwd, for example new '123456' and
                // confirmation '123456'. A mismatch or wrong length shows the same format toast
                // and stays on the confirm step.
                if(!Strings.isNull(againNewPwd)&&againNewPwd.length()==6&&againNewPwd.equals(newPwd)){
                    Intent it = new Intent(this,ModifyLoginPwdSuccessActivity.class);
                    it.putExtra("title","修改交易密码成功");
                    it.putExtra("hint","恭喜您已成功修改交易密码");
                    startActivity(it);
                }else{
                    Toasts.show(this,"请输入正确的格式",Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
