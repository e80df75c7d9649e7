/*
 * Settings screen that shows the current cache size and routes taps on its rows either to another
 * screen or to a confirmation dialog. Row taps arrive through the annotated onViewClicked. The
 * activity is also a View.OnClickListener, but only the exit dialog is given it, so onClick means
 * that logout was confirmed. Clearing the cache goes through a second dialog that is built once
 * and kept in clearDialog.
 */
package com.ixdelio.ddsafety.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.login.ServiceTermActivity;
import com.ixdelio.ddsafety.ui.mine.AboutActivity;
import com.ixdelio.ddsafety.ui.mine.address.MyAddressActivity;
import com.ixdelio.ddsafety.ui.mine.pwd.ModifyLoginPwdActivity;
import com.ixdelio.ddsafety.util.CleanMessageUtil;
import com.ixdelio.ddsafety.widget.AlertDialog;

/**
 * 用户设置
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_current_cache)
    TextView tvCurrentCache;
    /**
     * Created on the first cache tap and reused afterwards, so the same dialog and listeners serve
     * every later tap.
     */
    private AlertDialog clearDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("个人设置");
        // Reading the cache size may throw; the failure is only printed, and the label keeps its
        // layout text.
        try {
            tvCurrentCache.setText(CleanMessageUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }


    @OnClick({R.id.layout_address, R.id.layout_pwd, R.id.layout_hint, R.id
            .layout_cache, R.id.layout_about, R.id.layout_service, R.id.btn_exit})
    public void onViewClicked(View view) {
        // Stays null for the cache and exit cases, which show dialogs instead, so the final check
        // starts nothing for them.
        Intent it = null;
        switch (view.getId()) {
            case R.id.layout_address:
                it = new Intent(this, MyAddressActivity.class);
                break;
            case R.id.layout_pwd:
                it = new Intent(this, ModifyLoginPwdActivity.class);
                break;

            case R.id.layout_hint:
                it = new Intent(this, SoundSettingActivity.class);
                break;

            case R.id.layout_cache:
                showClearDialog();
                break;

            case R.id.layout_about:
                it = new Intent(this, AboutActivity.class);
                break;

            case R.id.layout_service:
                it = new Intent(this, ServiceTermActivity.class);
                break;

            case R.id.btn_exit:
                // The activity itself is passed as the listener, so pressing this button ends in
                // onClick below and calls gotoLogin.
                new AlertDialog(this).builder().setTitle("提示").setMsg("是否退出登录?").setNegativeButton
                        ("确定", this).show();
                break;
        }
        if (it != null) startActivity(it);
    }

    /*提示退出登录*/
    @Override
    public void onClick(View v) {
        MApplication.getInstance().gotoLogin();
    }

    /**
     * 删除缓存
     */
    private void showClearDialog() {
        if (clearDialog == null) {
            clearDialog = new AlertDialog(this).builder();
            // Not cancelable, so the dialog closes only through one of its two buttons.
            clearDialog.setCancelable(false);
            clearDialog.setTitle("提示").
                    setMsg("是否清除缓存?").
                    setPositiveButton("确定", new
                            View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CleanMessageUtil.clearAllCache(getApplicationContext());
                                    showError("操作成功");
                                    // The label is blanked rather than re-read with
                                    // getTotalCacheSize.
                                    tvCurrentCache.setText("");
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        clearDialog.show();
    }

}
