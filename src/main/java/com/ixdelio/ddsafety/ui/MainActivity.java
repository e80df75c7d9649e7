/*
 * Hosts the bottom tabs: checking a radio button hides every attached fragment, then shows that
 * tab's fragment. The fragment is created on first use and found again later by a tag made from
 * the button id. fillData checks the training tab, which goes through the same listener to build
 * the first screen.
 */
package com.ixdelio.ddsafety.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.presenter.tranining.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.contacts.fragment.ContactsFragment;
import com.ixdelio.ddsafety.ui.mine.MyFragment;
import com.ixdelio.ddsafety.ui.msg.fragment.MsgFragment;
import com.ixdelio.ddsafety.ui.msg.session.DemoCache;
import com.ixdelio.ddsafety.ui.work.WorkFragment;
import com.ixdelio.ddsafety.ui.tranining.TrainingFragment;

import butterknife.Bind;

/**
 * 主页：底部标签切换各个界面
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rg_tab)
    RadioGroup rgTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching flag is true only while the layout is being inflated.
        DemoCache.setMainTaskLaunching(true);
        setContentView(R.layout.activity_main);
        DemoCache.setMainTaskLaunching(false);
    }

    @Override
    protected void initUI() {
        rgTab.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        // 登录后刷新团队缓存：本地库中的团队与组织，以及内存中的我的团队
        TeamAboutPresenterImpl.allGroup();
        TeamAboutPresenterImpl.allTeam();
    }

    @Override
    protected void fillData() {
        rgTab.check(R.id.rb_training);
    }

    /**
     * 标签对应的界面，尚未加入的标签返回 null
     */
    private Fragment newTab(int checkedId) {
        switch (checkedId) {
            case R.id.rb_training:
                return new TrainingFragment();
            case R.id.rb_msg:
                return new MsgFragment();
            case R.id.rb_contacts:
                return new ContactsFragment();
            case R.id.rb_work:
                return new WorkFragment();
            case R.id.rb_mine:
                return new MyFragment();
        }
        return null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The button id as a string is the tag, so each tab fragment is added once and reused; for
        // example, the second check of rb_msg finds the MsgFragment added the first time.
        String tag = String.valueOf(checkedId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            ft.hide(f);
        }
        Fragment tab = getSupportFragmentManager().findFragmentByTag(tag);
        if (tab == null) {
            tab = newTab(checkedId);
            if (tab != null) {
                ft.add(R.id.main_content, tab, tag);
            }
        } else {
            ft.show(tab);
        }
        // Allowing state loss lets a tab switch made after the state is saved go through without
        // throwing. executePendingTransactions then applies it at once, so the next lookup by tag
        // sees the new fragment.
        ft.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }
}
