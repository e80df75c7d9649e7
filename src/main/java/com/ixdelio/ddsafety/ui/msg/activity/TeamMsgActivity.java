/*
 * Team screen with a four-column grid of function menu items above a two-page pager that shows
 * members on page 0 and organization on page 1. Swiping and tapping a tab header both go through
 * onTabClick, which highlights the chosen header and resets the other. onSelect also moves the
 * pager to the matching page, using the ids array as the index between tab id and page position.
 * onDestroy posts a RefreshTeamEvent on the default EventBus before teardown. The public updateNum
 * shows or hides the unread badge.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.event.RefreshTeamEvent;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.StoreMenuCache;
import com.ixdelio.ddsafety.ui.msg.adapter.DTeamFuncAdapter;
import com.ixdelio.ddsafety.ui.msg.fragment.TeamOrganizeFragment;
import com.ixdelio.ddsafety.ui.msg.fragment.TeamUserFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 群用户、组织结构
 */
public class TeamMsgActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.tv_member)
    TextView tvMember;
    @Bind(R.id.layout_org)
    RelativeLayout layoutOrg;
    @Bind(R.id.vp_team)
    ViewPager vpTeam;
    @Bind(R.id.msg_num_txt)
    TextView msgNumTv;
    @Bind(R.id.rv_menu)
    RecyclerView rvMenu;
    /**
     * Built once in initUI. Its order must match ids, because the pager position indexes both.
     */
    private List<Fragment> fragments;

    /**
     * Index equals page position: 0 is tv_member and 1 is layout_org. Adding a page without adding
     * an id here makes onPageSelected index past the array.
     */
    private int[] ids = {R.id.tv_member, R.id.layout_org};
    /**
     * Read from the "d_tid" extra.
     */
    private String teamId;
    public boolean isNeedRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_msg);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initUI() {
        setTitle(getIntent().getStringExtra("teamName"));
        teamId = getIntent().getStringExtra("d_tid");
        // A missing extra defaults to 0, which hides the badge.
        updateNum(getIntent().getIntExtra("unreadNum", 0));
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvMenu.setLayoutManager(manager);
        rvMenu.setHasFixedSize(true);
        DTeamFuncAdapter adapter = new DTeamFuncAdapter(this, teamId, getIntent().getStringExtra("teamName"), getIntent().getStringExtra("userType"));
        rvMenu.setAdapter(adapter);
        // Order matters. The shared menu cache is cleared first, then the adapter's list is
        // emptied, refilled from getTeamMenuItems and redrawn with notifyDataSetChanged.
        StoreMenuCache.clearTeamMenuItems();
        adapter.getItems().clear();
        adapter.getItems().addAll(StoreMenuCache.getTeamMenuItems());
        adapter.notifyDataSetChanged();


        fragments = new ArrayList<>();
        fragments.add(new TeamUserFragment());
        fragments.add(new TeamOrganizeFragment());
        // The adapter returns the two prebuilt fragments, so the page count is 2.
        vpTeam.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // Registered here and removed in onDestroy, so the activity is not kept as a listener
        // after it is destroyed.
        vpTeam.addOnPageChangeListener(this);


    }

    @Override
    protected void onDestroy() {
        // The refresh event is posted before super.onDestroy, while the pager is still attached.
        EventBus.getDefault().post(new RefreshTeamEvent());
        vpTeam.removeOnPageChangeListener(this);
        super.onDestroy();
    }

    /**
     * For example, 3 shows "3", while 0 or any negative value hides the badge entirely.
     */
    public void updateNum(int num) {
        if (num > 0) {
            msgNumTv.setVisibility(View.VISIBLE);
            msgNumTv.setText(String.valueOf(num));
        } else {
            msgNumTv.setVisibility(View.GONE);
        }
    }

    private void setPuFun() {

    }


    @Override
    protected void initData() {
    }

    @Override
    protected void fillData() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page position is turned into a tab id. For example, swiping to position 1 gives
        // ids[1], which is layout_org, and the organization header is highlighted.
        onTabClick(ids[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.tv_member, R.id.layout_org})
    public void onViewClicked(View view) {

        // A tap goes through the same path as a swipe. When onSelect changes the page, the pager
        // fires onPageSelected, which repeats onTabClick with the same id and ends in the same
        // state.
        onTabClick(view.getId());

    }

    /**
     * Each id in ids gets exactly one call: onSelect if it matches, onUnSelect otherwise. An id
     * outside ids would reset both headers.
     */
    private void onTabClick(int id) {
        for (int idd :
                ids) {
            if (idd == id) {
                onSelect(idd);
            } else {
                onUnSelect(idd);
            }
        }
    }

    /**
     * The loop finds the page index of the tab and moves the pager there. layout_org is a
     * RelativeLayout, so its background is set on the container and its text color on the child
     * tv_org. tv_member is itself a TextView and gets both. Selected means an orange background
     * with white text.
     */
    private void onSelect(int i) {
        for (int j = 0; j < ids.length; j++) {
            if (i == ids[j]) {
                vpTeam.setCurrentItem(j);
            }
        }
        if (i == R.id.layout_org) {
            TextView tv = (TextView) findViewById(R.id.tv_org);
            findViewById(R.id.layout_org).setBackgroundColor(Color.parseColor("#ff8200"));
            tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            TextView tv = (TextView) findViewById(i);
            tv.setBackgroundColor(Color.parseColor("#ff8200"));
            tv.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * This is the reverse of onSelect, and uses the same container-versus-child split: white
     * background with grey text.
     */
    private void onUnSelect(int i) {
        if (i == R.id.layout_org) {
            TextView tv = (TextView) findViewById(R.id.tv_org);
            findViewById(R.id.layout_org).setBackgroundColor(Color.parseColor("#ffffff"));
            tv.setTextColor(Color.parseColor("#666666"));
        } else {
            TextView tv = (TextView) findViewById(i);
            tv.setBackgroundColor(Color.parseColor("#ffffff"));
            tv.setTextColor(Color.parseColor("#666666"));
        }
    }

}
