package com.ixdelio.ddsafety.ui.order;

import android.os.Bundle;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

/**
 * 我的订单. Bridge from the mine issue so that MyFragment, which opens this screen, compiles: the
 * orders issue replaces it with the screen that hosts MyOrderFragment for each order state.
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
    }

    @Override
    protected void initUI() {
        setTitle("我的订单");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }
}
