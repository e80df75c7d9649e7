/*
 * Shows pending team applications and invitations and lets the user accept or reject each one. A
 * refresh calls the presenter's teamApplyList, and its result fills the adapter in
 * teamApplyListSuccess. Button clicks go through onViewClick, which stores the chosen item in bean
 * before calling the presenter. Accepting an invitation first asks for a company or organization
 * name. controlSuccess reloads the list, and a "1" error opens a confirm dialog whose OK button
 * calls refuseAddGroup with the stored bean and groupName.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.work.TeamAboutContract;
import com.ixdelio.ddsafety.data.entity.team.TeamInfoEntity;
import com.ixdelio.ddsafety.data.event.RefreshTeamEvent;
import com.ixdelio.ddsafety.data.event.msg.DTEvent;
import com.ixdelio.ddsafety.presenter.work.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.contacts.adapter.NoDealAdapter;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.widget.AlertDialog;
import com.ixdelio.ddsafety.widget.InputDialog;
import com.ixdelio.ddsafety.widget.MLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 展示待处理消息
 */

public class AddTeamListActivity extends BaseActivity implements XRecyclerView.LoadingListener, TeamAboutContract.TeamApplyListView, AbstractRecyclerViewAdapter.OnItemViewClickListener, TeamAboutContract.AgreeAddTeamView, View.OnClickListener {
    private TeamAboutPresenterImpl teamPresenter;
    private NoDealAdapter noDealAdapter;
    /**
     * Item the user last acted on; the name dialog and the group-exists confirmation read its team
     * id later, so onViewClick must set it before they run.
     */
    private TeamInfoEntity.Bean bean;
    /**
     * Last name typed in the input dialog, reused by onClick when confirming to join an existing
     * group.
     */
    private String groupName;
    @Bind(R.id.xrv_content)
    XRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_team_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("加入团队");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setNoMore(false);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setAdapter(noDealAdapter = new NoDealAdapter(this, this));
        recyclerView.setLoadingListener(this);
        recyclerView.setFocusable(false);
    }

    @Override
    protected void initData() {
        // The presenter must exist before the refresh starts, because setRefreshing(true) leads to
        // onRefresh, which calls teamPresenter through the listener set in initUI.
        basePresenter = teamPresenter = new TeamAboutPresenterImpl(this, this);
        recyclerView.setRefreshing(true);

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void hideProgress() {
        MLoadingDialog.dismiss();
        // Also stops the pull-to-refresh animation, so this one call clears both kinds of pending
        // state.
        recyclerView.refreshComplete();

    }

    @Override
    public void onRefresh() {
        teamPresenter.teamApplyList();

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onDestroy() {
        // Listeners of RefreshTeamEvent can reload team data once this screen closes.
        EventBus.getDefault().post(new RefreshTeamEvent());
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {
        // "1" is treated as a signal that the organization group already exists, not as text to
        // show. The OK label sits in the negative-button slot and goes to onClick, while the
        // Cancel label has no listener.
        if (msg.equals("1")) {
            hideProgress();
            new AlertDialog(this).builder().setTitle("提示")
                    .setMsg("该组织群已成立,是否加入?")
                    .setNegativeButton("确定", this)
                    .setPositiveButton("取消", null)
                    .show();
        } else {
            super.showError(msg);
        }
    }

    @Override
    public void teamApplyListSuccess(TeamInfoEntity teamApplyListResponse) {
        // Applications come first, then invitations, each tagged with a type for onViewClick; for
        // example, 2 applications and 1 invitation give items 0 and 1 as "apply" and item 2 as
        // "invite".
        List<TeamInfoEntity.Bean> beanList = new ArrayList<>();
        List<TeamInfoEntity.Bean> dataList = teamApplyListResponse.getApply();
        for (TeamInfoEntity.Bean bean : dataList) {
            bean.setType("apply");
            beanList.add(bean);
        }
        List<TeamInfoEntity.Bean> invite = teamApplyListResponse.getInvite();
        for (TeamInfoEntity.Bean beanInvite : invite) {
            beanInvite.setType("invite");
            beanList.add(beanInvite);
        }
        noDealAdapter.setData(beanList);
    }

    @Override
    public void onViewClick(View view, int position) {
        // The reported position is taken as one past the data index, so position 1 maps to adapter
        // item 0.
        int realPosition = position - 1;
        if (view.getId() == R.id.btn_sure) {
            bean = noDealAdapter.getItem(realPosition);
            MLoadingDialog.show(this);
            if (bean.getType().equals("apply")) {
                teamPresenter.agreeApply(bean.getTeamId(), 1, bean.getCompany(), bean.getUid());
            } else {
                // An invitation needs a name before it can be accepted, so the loading dialog
                // closes and the input dialog takes over.
                MLoadingDialog.dismiss();
                showInputDialog();
            }
        } else if (view.getId() == R.id.btn_no) {
            bean = noDealAdapter.getItem(realPosition);
            MLoadingDialog.show(this);
            // Rejecting sends status 0, and for an invitation it also sends an empty name.
            if (bean.getType().equals("apply")) {
                teamPresenter.agreeApply(bean.getTeamId(), 0, bean.getCompany(), bean.getUid());
            } else {
                teamPresenter.agreeAddTeam(0, bean.getTeamId(), "");
            }

        }
    }

    @Override
    public void controlSuccess() {
        MLoadingDialog.dismiss();
        // Reloads the list so the handled item drops out, then posts a DTEvent with isflag set.
        recyclerView.setRefreshing(true);
        DTEvent dtEvent = new DTEvent();
        dtEvent.isflag = true;
        EventBus.getDefault().post(dtEvent);
    }

    private void showInputDialog() {
        InputDialog inputDialog = new InputDialog(this).builder().setCancelable(false)
                .setTitle("提示")
                .setHint("请输入公司/组织名")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The typed text is read and cleared through static InputDialog calls, so
                        // the next dialog opens empty.
                        groupName = InputDialog.getText();
                        if (EmptyUtils.isNotEmpty(groupName)) {
                            MLoadingDialog.show(AddTeamListActivity.this);
                            teamPresenter.agreeAddTeam(1, bean.getTeamId(), groupName);
                        } else {
                            showError("请输入公司/组织名");
                        }
                        InputDialog.setEtNull();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputDialog.setEtNull();
                    }
                });
        inputDialog.show();
    }

    @Override
    public void onClick(View view) {//群已成立-确定
        // Uses the bean and groupName left by the last click and name entry.
        MLoadingDialog.show(AddTeamListActivity.this);
        teamPresenter.refuseAddGroup("true", bean.getTeamId(), groupName);
    }
}
