/*
 * Shows the activity_update_address layout under the title 新增地址. None of initUI, initData or
 * fillData reads or sends any input, so nothing typed here leaves the screen.
 */
package com.ixdelio.ddsafety.ui.mine.address;

import android.os.Bundle;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

/**
 * 新增地址：the address form. Neither the app nor its server has an address API, so the form has
 * nowhere to save to and offers no save.
 */
public class UpdateAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
    }

    @Override
    protected void initUI() {
        setTitle("新增地址");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }
}
