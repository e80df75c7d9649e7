/*
 * Shows the user's orders as ViewPager pages with clickable tab headers, plus a title button that
 * opens the consumption records. The tabs array ties these together: its length is the page count,
 * and its index is both the position passed to MyOrderFragment.newInstance and the header that
 * onClick and onPageSelected match.
 */
package com.ixdelio.ddsafety.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

/**
 * 我的订单: one MyOrderFragment page per order state (0 all, 1 unpaid, 2 paid) under tab headers;
 * the title's right button opens the consumption records.
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /** Tab headers in page (state) order. */
    private final int[] tabs = {R.id.tv_all, R.id.tv_unpaid, R.id.tv_paid};

    private ViewPager vpOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
    }

    @Override
    protected void initUI() {
        setTitle("我的订单");
        setRightTitle("消费明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyOrderActivity.this, PayRecordActivity.class));
            }
        });
        for (int id : tabs) {
            findViewById(id).setOnClickListener(this);
        }
        vpOrder = (ViewPager) findViewById(R.id.vp_order);
        vpOrder.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets a fresh fragment built from its position; FragmentPagerAdapter
                // keeps created fragments in the FragmentManager, so getItem runs once per page
                // while they last.
                return MyOrderFragment.newInstance(1, position);
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        vpOrder.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onClick(View v) {
        // A click maps the header id to its index, for example tv_unpaid to page 1; when that
        // changes the page, setCurrentItem leads to onPageSelected, which recolors the headers.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v.getId()) {
                vpOrder.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /** The page's header is shown selected (orange), the others not. */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.length; i++) {
            ((TextView) findViewById(tabs[i])).setTextColor(getResources().getColor(
                    i == position ? R.color.orange_normal : R.color.text_gray));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
