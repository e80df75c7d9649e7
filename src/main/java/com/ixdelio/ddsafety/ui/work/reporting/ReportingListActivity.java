/*
 * Hosts two ReportingListFragment pages in a ViewPager under two tabs, tv_get and tv_send, and
 * keeps tab colours and the current page in step in both directions. The ids array maps page index
 * to tab view id: onPageSelected goes from page to tab, and onSelect goes from tab back to page.
 * The "+" right title toggles a popup layout offering a new report, the draft list and an export
 * check, and every choice hides the popup before starting the next screen. onDestroy clears the
 * shared static Constant.teams.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报记录
 */

public class ReportingListActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {


    @Bind(R.id.tv_get)
    TextView tvGet;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.vp_reporting)
    ViewPager vpReporting;
    @Bind(R.id.layout_add_reporting)
    LinearLayout layoutAddReporting;
    @Bind(R.id.layout_draft)
    LinearLayout layoutDraft;
    @Bind(R.id.layout_pop_window)
    RelativeLayout layoutPopWindow;


    /**
     * Index i is page i, so this order must match the order the fragments are added: tv_get is
     * page 0 and tv_send is page 1.
     */
    private int[] ids = new int[]{R.id.tv_get, R.id.tv_send};
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporting_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("上报记录");
        String userType = getIntent().getStringExtra("userType");
        // The isNotEmpty check keeps a missing extra from reaching equals. With userType "1" no
        // "+" is added, so the popup cannot be opened from the title bar.
        if (EmptyUtils.isNotEmpty(userType) && userType.equals("1")) {
        } else {
            setRightTitle("+", this);
        }
        // Removed again in onDestroy so the pager does not keep calling back into this activity.
        vpReporting.addOnPageChangeListener(this);
        fragments = new ArrayList<>();
        fragments.add(ReportingListFragment.newInstance(0));
        fragments.add(ReportingListFragment.newInstance(1));

        // Pages are the fragments built above, served by position; getCount is 2.
        vpReporting.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        vpReporting.removeOnPageChangeListener(this);
        // Static state shared with other screens is reset when this screen is destroyed.
        Constant.teams = null;
        super.onDestroy();
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onClick(View view) {
        if (layoutPopWindow.getVisibility() == View.VISIBLE) {
            layoutPopWindow.setVisibility(View.GONE);
        } else {
            layoutPopWindow.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping to page 1 calls onTabClick(R.id.tv_send), so the tabs follow the pager.
        onTabClick(ids[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.tv_get, R.id.tv_send, R.id.layout_pop_window, R.id.layout_add_reporting, R.id.layout_draft, R.id.layout_export_check})
    public void onViewClicked(View view) {
        Intent it = null;
        switch (view.getId()) {
            case R.id.tv_get:
            case R.id.tv_send:
                // The new page fires onPageSelected, which runs onTabClick again for the same id.
                // That repeat only reapplies the same colours.
                onTabClick(view.getId());
                break;
            case R.id.layout_pop_window:
                // A tap on the popup's own backdrop closes it without starting anything.
                layoutPopWindow.setVisibility(View.GONE);
                break;
            case R.id.layout_add_reporting:
                layoutPopWindow.setVisibility(View.GONE);
                it = new Intent(this, UpdateReportingActivity.class);
                // Both values are passed through from this activity's intent and are null if the
                // caller gave none.
                it.putExtra("teamId", getIntent().getStringExtra("teamId"));
                it.putExtra("teamName", getIntent().getStringExtra("teamName"));
                break;
            case R.id.layout_draft:
                layoutPopWindow.setVisibility(View.GONE);
                it = new Intent(this, DraftListActivity.class);
                break;
            case R.id.layout_export_check:
                layoutPopWindow.setVisibility(View.GONE);
                it = new Intent(this, OutPutCheckActivity.class);
                break;
        }
        // Tab and backdrop taps leave it null, so nothing is started.
        if (it != null) {
            startActivity(it);
        }
    }


    /**
     * For id tv_send, tv_get gets a white background and #666666 text, while tv_send gets a
     * #ff8200 background and white text.
     */
    private void onTabClick(int id) {
        for (int viewId : ids) {
            if (viewId == id) {
                onSelect(viewId);
            } else {
                onUnSelect(viewId);
            }
        }
    }

    /**
     * viewId is a view id, not a page index. The loop maps it back to its page.
     */
    private void onSelect(int viewId) {
        // An id not in ids leaves the page unchanged.
        for (int i = 0; i < ids.length; i++) {
            if (viewId == ids[i]) {
                vpReporting.setCurrentItem(i);
            }
        }

        // The cast assumes every id in ids is a TextView in this layout.
        TextView view = (TextView) findViewById(viewId);
        view.setBackgroundColor(Color.parseColor("#ff8200"));
        view.setTextColor(Color.parseColor("#ffffff"));

    }

    private void onUnSelect(int viewId) {
        TextView view = (TextView) findViewById(viewId);
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        view.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        layoutPopWindow.setVisibility(View.GONE);
    }
}
