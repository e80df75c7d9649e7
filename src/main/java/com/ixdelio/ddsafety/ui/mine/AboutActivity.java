/*
 * Shows the app version: onCreate sets the layout, and initUI writes the version name from the
 * package info into tvVersion. initData and fillData have nothing to load.
 */
package com.ixdelio.ddsafety.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

/**
 * 关于我们：the app's name, icon and version.
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initUI() {
        setTitle("关于我们");
        // tvVersion is assigned only by the binder, so binding must happen before this line runs.
        // A versionName of 1.2.0 reads 版本号 V1.2.0.
        tvVersion.setText("版本号 V" + getPackageInfo(this).versionName);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }
}
