/*
 * Shows a team's organizations in a RecyclerView. initUI attaches a TeamOrganizeAdapter with no
 * data, initData creates the presenter and requests the list for the host activity's "d_tid"
 * extra, and organizationListSuccess hands the result to the adapter. The callback uses the
 * adapter, so initUI has to run before initData, and rvOrganize must already be bound by its
 * ViewBinder when initUI runs.
 */
package com.ixdelio.ddsafety.ui.msg.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.work.TeamAboutContract;
import com.ixdelio.ddsafety.data.entity.team.GroupBean;
import com.ixdelio.ddsafety.presenter.work.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseFragment;
import com.ixdelio.ddsafety.ui.msg.adapter.TeamOrganizeAdapter;

import java.util.List;

/**
 * The organizations page of TeamMsgActivity: the groups (organizations) of the team in the
 * host's "d_tid" extra.
 */
public class TeamOrganizeFragment extends BaseFragment implements TeamAboutContract.OrganizationListView {
    @Bind(R.id.rv_organize)
    RecyclerView rvOrganize;

    private TeamOrganizeAdapter adapter;
    private TeamAboutPresenterImpl teamPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_team_organize, container, false);
    }

    @Override
    protected void initUI() {
        rvOrganize.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrganize.setAdapter(adapter = new TeamOrganizeAdapter(getActivity(), null));
    }

    @Override
    protected void initData() {
        // The presenter is stored both as basePresenter for the base fragment and as teamPresenter
        // for the typed call below.
        basePresenter = teamPresenter = new TeamAboutPresenterImpl(this);
        // type 1: this view is a fragment
        teamPresenter.organizationList(0, 1000, getActivity().getIntent().getStringExtra("d_tid"), 1);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void organizationListSuccess(List<GroupBean> list) {
        // Whatever list the presenter returns is passed to setData unchanged.
        adapter.setData(list);
    }
}
