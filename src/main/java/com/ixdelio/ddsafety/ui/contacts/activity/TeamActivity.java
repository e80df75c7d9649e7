/*
 * Lists the user's chat groups: initData creates the presenter and asks it for the groups, and the
 * presenter's freshUI call passes them to the adapter.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.contacts.TeamContract;
import com.ixdelio.ddsafety.data.entity.contacts.NimTeamEntity;
import com.ixdelio.ddsafety.presenter.contacts.TeamPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.contacts.adapter.MyTeamAdapter;

import java.util.List;

/**
 * 我的群聊：点击打开群聊天
 */
public class TeamActivity extends BaseActivity implements TeamContract.View {
    private TeamPresenterImpl presenter;
    private MyTeamAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
    }

    @Override
    protected void initUI() {
        setTitle("我的群聊");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MyTeamAdapter(this));
    }

    @Override
    protected void initData() {
        // Assigning basePresenter too lets the base class forward lifecycle calls to this
        // presenter.
        basePresenter = presenter = new TeamPresenterImpl(this);
        // The adapter is created in initUI, which runs before initData, so freshUI has an adapter
        // to fill.
        presenter.getMyTeam();
    }

    @Override
    protected void fillData() {
    }

    @Override
    public void freshUI(List<NimTeamEntity> entities) {
        // Each result replaces the adapter's data.
        adapter.setData(entities);
    }
}
