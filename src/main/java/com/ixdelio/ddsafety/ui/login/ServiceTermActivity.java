/*
 * Shows the service-terms layout and sets its title in initUI. It has no presenter or data, so
 * initData and fillData are empty. initUI relies on tvTitle having been bound before it runs.
 */
package com.ixdelio.ddsafety.ui.login;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

public class ServiceTermActivity extends BaseActivity {

    @Bind(R.id.tiele_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_term);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("服务条款");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }

}
