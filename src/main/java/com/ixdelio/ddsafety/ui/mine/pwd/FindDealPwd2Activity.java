/*
 * Takes a new six-character deal password in two passes on the same PasswordInputView. The first
 * confirm click stores the entry, clears the field and retitles the screen for confirmation. The
 * second click compares the re-entry and, on a match, opens ModifyLoginPwdSuccessActivity with
 * title and hint extras. dealPwd and againPwd carry the step between clicks.
 */
package com.ixdelio.ddsafety.ui.mine.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.widget.PasswordInputView;

public class FindDealPwd2Activity extends BaseActivity {
    @Bind(R.id.tiele_title)
    TextView     tvTitle;
    @Bind(R.id.tv_hint_pwd)
    TextView     tvHintPwd;
    @Bind(R.id.layout_hint_phone)
    LinearLayout layoutHint;
    @Bind(R.id.piv_password)
    PasswordInputView pivPassword;
    @Bind(R.id.tv_tip)
    TextView          tvTip;

    /**
     * Null until a valid first entry is accepted; it is reset to null on a bad entry, so the next
     * click re-reads the first password.
     */
    private String dealPwd;
    /**
     * Null before the confirm step; it is set to an empty string when that step begins, then to
     * each confirmation entry.
     */
    private String againPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_deal_pwd2);
    }

    @OnClick(R.id.bt_confirm)
    public void onClick(View v) {
        if (Strings.isNull(dealPwd)) {
            dealPwd = pivPassword.getText().toString();
            // Only exactly six characters pass; for example, '12345' is rejected with a format
            // toast and the first step repeats.
            if(!Strings.isNull(dealPwd)&&dealPwd.length()==6){

            }else{
                dealPwd = null;
                Toasts.show(this,"请输入正确的格式",Toast.LENGTH_SHORT);
                return;
            }
        }
        // The first pass switches the screen to the confirm step without reading the field again.
        if (againPwd == null) {
            pivPassword.setText("");
            againPwd = "";
            tvHintPwd.setVisibility(View.GONE);
            layoutHint.setVisibility(View.GONE);
            tvTitle.setText("确认交易密码");
            tvTip.setText("请确认您的新交易密码");
        } else {
            againPwd = pivPassword.getText().toString();
            if(!Strings.isNull(againPwd)&&againPwd.length()==6&&againPwd.equals(dealPwd)){
                Intent it = new Intent(this,ModifyLoginPwdSuccessActivity.class);
                it.putExtra("title","交易密码设置成功");
                it.putExtra("hint","恭喜您已成功设置交易密码!");
                startActivity(it);
            }else if(!Strings.isNull(againPwd)&&againPwd.length()==6){
                Toasts.show(this,"两次输入的密码不一致",Toast.LENGTH_SHORT);
            }else{
                Toasts.show(this,"请输入正确的格式",Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void initUI() {
        tvTitle.setText("设置交易密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }
}
