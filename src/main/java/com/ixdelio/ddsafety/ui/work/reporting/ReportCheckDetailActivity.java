/*
 * Shows one received check result. initData takes the "id" extra and asks the train presenter for
 * the exam detail, and examDetailSuccess passes the result to showGrades. The screen pairs each
 * question type with a bar out of 10 and a label. A ring shows the achieved score against a full
 * score derived from the per-question values.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.TrainAboutContract;
import com.ixdelio.ddsafety.data.entity.tranining.CheckResultEntity;
import com.ixdelio.ddsafety.presenter.tranining.TrainAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.widget.RoundProgressBar;

public class ReportCheckDetailActivity extends BaseActivity implements TrainAboutContract.ExamDetailView {
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_user)
    TextView tvUser;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.pb_check_grade)
    RoundProgressBar pbCheckGrade;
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
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.tv_hint)
    TextView tv_hint;
    TrainAboutPresenterImpl trainAboutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_check_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("收到的考核上报");
    }

    @Override
    protected void initData() {
        basePresenter = trainAboutPresenter = new TrainAboutPresenterImpl(this);
        // getStringExtra gives null when the extra is missing; the page stays blank until a result
        // arrives.
        trainAboutPresenter.examDetail(getIntent().getStringExtra("id"));
    }

    @Override
    protected void fillData() {

    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {

    }

    @Override
    public void examDetailSuccess(CheckResultEntity checkResultEntity) {
        showGrades(checkResultEntity);
    }

    /**
     * Fills the page from a result; initUI only sets the title.
     */
    private void showGrades(CheckResultEntity checkResultEntity) {
        //得分
        tvGrade2.setText(checkResultEntity.getMulti() + "/10题");//多选
        tvGrade1.setText(checkResultEntity.getRadio() + "/10题");//单选
        tvGrade3.setText(checkResultEntity.getJudgement() + "/10题");//判断
        // Each type's bar has a maximum of 10, so a radio value of 7 fills 7 of 10 steps, matching
        // the label's 7/10.
        pbGrade1.setMax(10);
        pbGrade1.setProgress(checkResultEntity.getRadio());
        pbGrade2.setMax(10);
        pbGrade2.setProgress(checkResultEntity.getMulti());
        pbGrade3.setMax(10);
        pbGrade3.setProgress(checkResultEntity.getJudgement());
        // Each per-question value is multiplied by 10: with radio_score 2, judgement_score 1 and
        // multi_score 3, this is 20 + 10 + 30 = 60, the ring's maximum.
        int fullScore = checkResultEntity.getRadio_score() * 10 + checkResultEntity.getJudgement_score() * 10 + checkResultEntity.getMulti_score() * 10;
        pbCheckGrade.setMax(fullScore);
        // getCount is the achieved score against that maximum, so with the figures above a count
        // of 45 sets the ring to 45 of 60.
        pbCheckGrade.setProgress(checkResultEntity.getCount());//得分
        // Shows the per-question values used in fullScore, so the ring's maximum can be worked out
        // from the page.
        tv_hint.setText("分值:单选:" + checkResultEntity.getRadio_score() + "分/题,多选:" + checkResultEntity.getMulti_score() +
                "分/题,判断:" + checkResultEntity.getJudgement_score() + "分/题");
    }
}
