/*
 * Shows the address list screen. initUI sets the title, adds a "+新增" title button and sets up the
 * list with an empty MyAddressAdapter. Tapping the title button opens UpdateAddressActivity.
 * initData and fillData are empty, so nothing here puts addresses into the adapter.
 */
package com.ixdelio.ddsafety.ui.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

/**
 * 描述：我的地址
 */
public class MyAddressActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rlv_content)
    XRecyclerView rlvContent;
    private MyAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
    }


    @Override
    protected void initUI() {
        setTitle("我的地址");
        // The activity itself is the listener, so a tap on the "+新增" title button arrives at
        // onClick below.
        setRightTitle("+新增",this);
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setNoMore(false);
        rlvContent.setLoadingMoreEnabled(true);
        rlvContent.setLoadingMoreProgressStyle(7);
        rlvContent.setRefreshProgressStyle(5);
        rlvContent.setAdapter(adapter = new MyAddressAdapter(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onClick(View view) {
        // The tapped view is not checked, so any click sent here opens the address edit screen.
        startActivity(new Intent(this,UpdateAddressActivity.class));
    }
}
