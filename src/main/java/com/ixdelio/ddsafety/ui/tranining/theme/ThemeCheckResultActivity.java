/*
 * Shows a theme exam's score breakdown in one of two modes, chosen by the "isLook" intent extra.
 * In view mode it hides the team spinner and bottom bar, asks the train presenter for the stored
 * exam by id, and renders the returned entity in examDetailSuccess. Otherwise it renders the
 * CheckResultEntity passed in the intent, loads teams into the spinner through the team presenter,
 * and lets the user submit or retake. Picking a team updates teamId, which submit sends with the
 * correct count for each question type; a successful report opens the reporting list and closes
 * this screen.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.TeamAboutContract;
import com.ixdelio.ddsafety.contract.tranining.TrainAboutContract;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;
import com.ixdelio.ddsafety.data.entity.tranining.CheckResultEntity;
import com.ixdelio.ddsafety.presenter.tranining.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.presenter.tranining.TrainAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.work.reporting.ReportingListActivity;
import com.ixdelio.ddsafety.widget.RoundProgressBar;

import java.util.List;

public class ThemeCheckResultActivity extends BaseActivity implements TeamAboutContract.TeamView, TrainAboutContract.ExamReportView, TrainAboutContract.ExamDetailView {
    @Bind(R.id.pb_check_grade)
    RoundProgressBar pbCheckGrade;//成绩
    @Bind(R.id.pb_grade1)
    ProgressBar pbGrade1;
    @Bind(R.id.tv_grade1)
    TextView tvGrade1;
    @Bind(R.id.pb_grade2)
    ProgressBar pbGrade2;
    @Bind(R.id.tv_grade2)
    TextView tvGrade2;
    @Bind(R.id.pb_grade3)
    ProgressBar pbGrade3;
    @Bind(R.id.tv_grade3)
    TextView tvGrade3;
    @Bind(R.id.sp_team)
    Spinner spTeam;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_team)
    TextView tv_team;
    @Bind(R.id.layout_bottom)
    LinearLayout layout_bottom;

    /**
     * Result passed in by the caller; it is set only outside view mode, and submit reads its
     * counts.
     */
    private CheckResultEntity entity;
    private TeamAboutPresenterImpl teamPresenter;
    /**
     * Team picked in the spinner; stays empty until onItemSelected runs with a valid position.
     */
    private String teamId = "";
    private TrainAboutPresenterImpl trainPresenter;
    /**
     * True when the screen only displays a stored result and offers no submit.
     */
    private boolean isLook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_check_result);
        // Binding must follow setContentView, since the ids are looked up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle(getIntent().getStringExtra("title") + "考核题");
    }

    @Override
    protected void initData() {
        // Created in both modes because view mode, submit and onDestroy all use it.
        trainPresenter = new TrainAboutPresenterImpl(this, this);

        isLook = getIntent().getBooleanExtra("isLook", false);
        if (isLook) {
            layout_bottom.setVisibility(View.GONE);
            spTeam.setVisibility(View.GONE);
            trainPresenter.examDetail(getIntent().getStringExtra("id"));
        } else {

            // Must be present in this mode, since showGrades reads it directly and submit reuses
            // its counts.
            entity = (CheckResultEntity) getIntent().getSerializableExtra("entity");
            showGrades(entity);

            // Also stored in the base class's presenter field; the team list arrives later in
            // findTeamSuccess.
            basePresenter = teamPresenter = new TeamAboutPresenterImpl(this);
            teamPresenter.findTeam();

        }

    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        trainPresenter.destroy();
    }

    /**
     * 成绩展示
     *
     * @param entity
     */
    private void showGrades(CheckResultEntity entity) {
        // Each type is out of 10 questions; e.g. 7 correct single-choice answers show "7/10题" and
        // fill pbGrade1 to 7 of 10.
        tvGrade2.setText(entity.getMulti() + "/10题");
        tvGrade1.setText(entity.getRadio() + "/10题");
        tvGrade3.setText(entity.getJudgement() + "/10题");

        pbGrade1.setMax(10);
        pbGrade1.setProgress(entity.getRadio());
        pbGrade2.setMax(10);
        pbGrade2.setProgress(entity.getMulti());
        pbGrade3.setMax(10);
        pbGrade3.setProgress(entity.getJudgement());

        // The maximum is ten questions of each type times that type's points. With 2, 1 and 3
        // points for single, judgement and multi questions, fullScore = 20 + 10 + 30 = 60, and the
        // ring shows count out of that.
        int fullScore = entity.getRadio_score() * 10 + entity.getJudgement_score() * 10 + entity.getMulti_score() * 10;
        pbCheckGrade.setMax(fullScore);
        pbCheckGrade.setProgress(entity.getCount());

        tvHint.setText("分值:单选:" + entity.getRadio_score() + "分/题,多选:"
                + entity.getMulti_score() + "分/题,判断:" + entity.getJudgement_score() + "分/题");
    }

    @OnClick({R.id.btn_submit, R.id.btn_revert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Sends the correct count for each type, the exam id from the intent and the
                // selected team; the result comes back through examReportSuccess.
                trainPresenter.examReport(entity.getRadio(), entity.getJudgement(), entity.getMulti(), getIntent().getStringExtra("id"), teamId);
                break;
            case R.id.btn_revert:
                // Opens the exam again with the same id and title; this screen is not finished, so
                // it stays on the back stack.
                Intent it = new Intent(this, ThemeCheckActivity.class);
                it.putExtra("id", getIntent().getStringExtra("id"));
                it.putExtra("title", getIntent().getStringExtra("title"));
                startActivity(it);
                break;
        }
    }

    @Override
    public void findTeamSuccess(List<TeamEntity> list) {
        loadSp(list);
    }

    private void loadSp(final List<TeamEntity> list) {
        // Spinner labels are the team names in list order, so a spinner position maps straight
        // back to the same list index.
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, strings);//创建ArrayAdapter对象。
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTeam.setAdapter(adapter);
        spTeam.setSelection(0);
        spTeam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The range check guards against positions outside the list; on a miss, teamId
                // keeps its previous value and the user is asked to choose again.
                if (position >= 0 && position < list.size()) {
                    teamId = list.get(position).getId();
                } else {
                    showError("请重新选择");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void examReportSuccess() {
        // Success is reported through the same message method as errors, then the reporting list
        // replaces this screen.
        showError("上报成功");
        startActivity(new Intent(this, ReportingListActivity.class));
        finish();
    }

    @Override
    public void examDetailSuccess(CheckResultEntity entity) {
        // In view mode the record's team id is shown as plain text in place of the hidden spinner.
        tv_team.setText(entity.getTeam_id());
        setTitle(entity.getTitle() + "考核题");
        showGrades(entity);
    }
}
