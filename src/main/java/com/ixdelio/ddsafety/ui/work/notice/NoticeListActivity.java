/*
 * Hosts two notice list pages in a ViewPager, with two tab labels kept in step with it, plus a
 * popup menu for adding a notice or opening drafts. Swiping fires onPageSelected and tapping a
 * label fires onViewClicked. Both end in onTabClick, which highlights the chosen label and moves
 * the pager to that label's index in ids. The title-bar "+" toggles the popup, whose entries hide
 * it and start the next screen. On destroy, the page listener is removed and the shared
 * Constant.teams is cleared.
 */
package com.ixdelio.ddsafety.ui.work.notice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.work.reporting.DraftListActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.vp_notice)
    ViewPager vpNotice;
    @Bind(R.id.layout_pop_window)
    RelativeLayout layoutPopWindow;


    private List<Fragment> fragments;
    /**
     * The order maps labels to pages: index 0 is tv_get with fragment 0, and index 1 is tv_send
     * with fragment 1.
     */
    private int[] ids = {R.id.tv_get, R.id.tv_send};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);

    }

    @Override
    protected void initUI() {
        setTitle("通知公告");
        String userType = getIntent().getStringExtra("userType");
        // The "+" action appears when userType is "1" or "2", or when EmptyUtils reports it empty.
        // Any other value leaves it off, so the popup cannot be opened.
        if (EmptyUtils.isNotEmpty(userType)) {
            switch (userType) {
                case "1":
                case "2":
                    setRightTitle("+", this);
                    break;
                default:
                    break;
            }
        } else
            setRightTitle("+", this);

        vpNotice.addOnPageChangeListener(this);
        fragments = new ArrayList<>();
        fragments.add(NoticeListFragment.newInstance(0));
        fragments.add(NoticeListFragment.newInstance(1));

        vpNotice.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at two to match the two fragments added above and the two entries in ids.
                return 2;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        vpNotice.removeOnPageChangeListener(this);
        // Constant.teams is static shared state; clearing it here keeps screens opened later from
        // reading teams stored while this one was alive.
        Constant.teams = null;
        super.onDestroy();
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onClick(View v) {
        // Reached from the "+" title action; each tap flips the overlay between shown and hidden.
        if (layoutPopWindow.getVisibility() == View.VISIBLE)
            layoutPopWindow.setVisibility(View.GONE);
        else
            layoutPopWindow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position indexes ids directly, so the pager must never have more pages than ids has
        // entries.
        onTabClick(ids[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.tv_get, R.id.tv_send, R.id.layout_add_reporting, R.id.layout_draft, R.id.layout_pop_window})
    public void onViewClicked(View view) {
        Intent it = null;
        // The overlay is in the click list but matches no case, so tapping it starts nothing. The
        // add and draft entries hide the overlay before their screen starts.
        switch (view.getId()) {
            case R.id.tv_get:
            case R.id.tv_send:
                onTabClick(view.getId());
                break;
            case R.id.layout_add_reporting:
                layoutPopWindow.setVisibility(View.GONE);
                it = new Intent(this, AddNoticeActivity.class);
                // The team id and name are copied from this activity's own intent, so they are
                // null if the caller did not supply them.
                it.putExtra("teamId", getIntent().getStringExtra("teamId"));
                it.putExtra("teamName", getIntent().getStringExtra("teamName"));
                break;
            case R.id.layout_draft:
                layoutPopWindow.setVisibility(View.GONE);
                it = new Intent(this, DraftListActivity.class);
                it.putExtra("draftType", 1);
                break;
            default:
                break;
        }
        if (it != null)
            startActivity(it);
    }

    private void onTabClick(int clickId) {
        // Exactly one label is highlighted per call. An id that is not in ids unhighlights both
        // labels without moving the pager.
        for (int id : ids) {
            if (id == clickId)
                onSelect(id);
            else
                onUnSelect(id);
        }
    }

    private void onSelect(int id) {
        for (int i=0;i<ids.length;i++) {
            if (id==ids[i]) {
                // For tv_send this selects page 1. When the call comes from onPageSelected, the
                // pager is already on that page.
                vpNotice.setCurrentItem(i);
            }
        }
        TextView tv = (TextView) findViewById(id);
        tv.setBackgroundColor(Color.parseColor("#ff8200"));
        tv.setTextColor(Color.parseColor("#ffffff"));
    }

    private void onUnSelect(int id) {
        TextView tv = (TextView) findViewById(id);
        tv.setBackgroundColor(Color.parseColor("#ffffff"));
        tv.setTextColor(Color.parseColor("#666666"));
    }


}
