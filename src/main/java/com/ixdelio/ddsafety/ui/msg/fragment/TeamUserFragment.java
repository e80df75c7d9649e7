/*
 * Shows a team's members in a RecyclerView. initUI attaches a TeamUserAdapter with no data,
 * initData creates the presenter and requests the members of the host activity's "d_tid" team, and
 * findTeamUserSuccess hands the result to the adapter. initUI must run before initData so the
 * adapter exists when the callback arrives, and rvUser must be bound before initUI.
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
import com.ixdelio.ddsafety.data.entity.team.TeamUserEntity;
import com.ixdelio.ddsafety.presenter.work.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseFragment;
import com.ixdelio.ddsafety.ui.msg.adapter.TeamUserAdapter;

import java.util.List;

/**
 * The members page of TeamMsgActivity: the members of the team in the host's "d_tid" extra,
 * captain and admins first.
 */
public class TeamUserFragment extends BaseFragment implements TeamAboutContract.FindTeamUserView {
    @Bind(R.id.rv_user)
    RecyclerView rvUser;

    private TeamUserAdapter adapter;
    private TeamAboutPresenterImpl teamPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_team_user, container, false);
    }

    @Override
    protected void initUI() {
        rvUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvUser.setAdapter(adapter = new TeamUserAdapter(getActivity(), null));
    }

    @Override
    protected void initData() {
        // The presenter is kept as basePresenter for the base fragment and as teamPresenter for
        // the typed call below.
        basePresenter = teamPresenter = new TeamAboutPresenterImpl(this);
        // type 1: this view is a fragment
        teamPresenter.findTeamUser(0, 1000, getActivity().getIntent().getStringExtra("d_tid"), 1);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void findTeamUserSuccess(List<TeamUserEntity> entities, int judge) {
        // The judge value is not used here; the entities go to setData as received.
        adapter.setData(entities);
    }
}
