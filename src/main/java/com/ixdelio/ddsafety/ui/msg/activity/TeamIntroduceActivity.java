/*
 * Prefills the edit box from the introduce extra; the 完成 title button then sends the trimmed text,
 * with the teamId extra, to updateTeamInfo. The presenter answers through UpdateTeamView: success
 * closes the screen, and failure shows the message and keeps the text for another try.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.work.TeamAboutContract;
import com.ixdelio.ddsafety.presenter.work.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

/**
 * 团队介绍: edits the introduction of the team in extra "teamId", starting from extra "introduce".
 * TeamInfoActivity reloads the team when it comes back.
 */
public class TeamIntroduceActivity extends BaseActivity implements TeamAboutContract.UpdateTeamView, View.OnClickListener {
    @Bind(R.id.et_introduce)
    EditText etIntroduce;

    private TeamAboutPresenterImpl teamPresenter;
    private String teamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_introduce);
    }

    @Override
    protected void initUI() {
        setTitle("团队介绍");
        setRightTitle("完成", this);
        // A missing introduce extra gives null, which leaves the box empty.
        etIntroduce.setText(getIntent().getStringExtra("introduce"));
    }

    @Override
    protected void initData() {
        basePresenter = teamPresenter = new TeamAboutPresenterImpl(this);
        // The team id is stored once so that onClick can reuse it. Without the extra it is null,
        // and that null is what gets sent.
        teamId = getIntent().getStringExtra("teamId");
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onClick(View v) {
        // Only the introduction is sent; the name and icon stay as they are.
        teamPresenter.updateTeamInfo(teamId, null, null, etIntroduce.getText().toString().trim());
    }

    @Override
    public void updateTeamSuccess() {
        showError("操作成功");
        finish();
    }

    @Override
    public void updateTeamFailure(String message) {
        showError(message);
    }
}
