/*
 * Runs a test for one training. initData asks the presenter for the question list using the "id"
 * extra, and questionCheckSuccess stores that list and shows the judgment questions first. The tab
 * clicks swap list between the judgment, single-choice and multi-choice questions, while btn_last
 * and btn_next move position through showQuestion. Each option tap in onItemClick updates the
 * answer list kept in map for that question id and the matching entry in questionEntities, which
 * collects answers from every tab. On the last multi-choice question btn_next becomes a submit
 * button that sends everything through checkExam. A successful submit opens the result screen, and
 * an error that mentions the paid package opens a dialog leading to CourseGoodsActivity.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.TrainAboutContract;
import com.ixdelio.ddsafety.data.entity.tranining.CheckListEntity;
import com.ixdelio.ddsafety.data.entity.tranining.CheckResultEntity;
import com.ixdelio.ddsafety.data.entity.tranining.ProblemEntity;
import com.ixdelio.ddsafety.data.entity.tranining.vo.CheckExamVo;
import com.ixdelio.ddsafety.presenter.tranining.TrainAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.tranining.course.CourseGoodsActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.widget.MyBaseDialog;
import com.ixdelio.ddsafety.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is also the option list's item-click listener, both presenter views, and the click
 * listener for the not-paid dialog buttons.
 */
public class ThemeCheckActivity extends BaseActivity implements AdapterView.OnItemClickListener, TrainAboutContract.CheckExamView, TrainAboutContract.QuestionCheckView, View.OnClickListener {

    @Bind(R.id.layout_tab)
    LinearLayout layoutTab;
    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Bind(R.id.lv_question_option)
    MyListView lvQuestionOption;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.tv_result_detail)
    TextView tvResultDetail;
    @Bind(R.id.btn_next)
    TextView btn_next;
    @Bind(R.id.btn_jx)
    Button btnJx;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    private TrainAboutPresenterImpl problemPresenter;
    /**
     * These are the tab ids walked by onTabClick to highlight one tab and reset the other two.
     */
    private int[] ids = new int[]{R.id.tv_radio, R.id.tv_multi, R.id.tv_judge};
    /**
     * These icons are indexed by option position 0 to 3, so they cover four options.
     */
    private int[] selectImg = new int[]{
            R.mipmap.ic_a_select,
            R.mipmap.ic_b_select,
            R.mipmap.ic_c_select,
            R.mipmap.ic_d_select
    };
    private int[] unSelectImg = new int[]{
            R.mipmap.ic_a_unselect,
            R.mipmap.ic_b_unselect,
            R.mipmap.ic_c_unselect,
            R.mipmap.ic_d_unselect
    };

    /**
     * Maps a question id to its selected option ids and survives navigation, so a revisited
     * question shows its earlier picks; answers aliases the current question's entry.
     */
    private Map<String, List<String>> map;
    private List<String> answers;
    private String id;
    private String questionId;
    /**
     * These type codes are sent as each QuestionEntity's type, through String.valueOf.
     */
    private final int judge = 2;// 判断题
    private final int multi = 3;// 多选
    private final int radio = 1;//单选

    private QuestionOptionAdapter optionAdapter;
    /**
     * Index into list of the question being shown; showQuestion pulls it back when a step runs off
     * either end.
     */
    private int position;
    private int type;
    private boolean isMultSelect;
    private int optionPosition;
    private LinearLayout optionLayout;

    private List<ProblemEntity.ProblemBean> list = new ArrayList<>();
    /**
     * Holds one entry per answered question id, across all tabs, and the whole list is submitted.
     */
    private List<CheckExamVo.QuestionEntity> questionEntities = new ArrayList<>();
    private CheckListEntity entity;
    private MyBaseDialog notPayDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_test);
        ButterKnife.bind(this);

    }

    @Override
    protected void initUI() {
        setTitle(getIntent().getStringExtra("title")+"考核题");
        lvQuestionOption.setAdapter(optionAdapter = new QuestionOptionAdapter());
        lvQuestionOption.setOnItemClickListener(this);
        btnJx.setVisibility(View.GONE);

    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void initData() {
        problemPresenter = new TrainAboutPresenterImpl(this, this);
        basePresenter = problemPresenter;
        id = getIntent().getStringExtra("id");
        // The loaded list is taken in by questionCheckSuccess.
        problemPresenter.questionCheck(id);
        map = new HashMap<>();
    }

    @OnClick({R.id.btn_last, R.id.btn_next, R.id.tv_judge, R.id.tv_radio, R.id.tv_multi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Submit is chosen by the button label, which showQuestion sets to the submit text
                // only on the last multi-choice question.
                if (btn_next.getText().toString().contains("提交")) {
                    CheckExamVo vo = new CheckExamVo();
                    vo.setTrain_id(getIntent().getStringExtra("id"));
                    vo.setQuestion(questionEntities);
                    problemPresenter.checkExam(vo);
                } else {
                    if (EmptyUtils.isNotEmpty(list)) {
                        // Stepping past the end is undone by showQuestion: with 3 questions,
                        // position 2 becomes 3, and showQuestion sets it back to 2 and reports the
                        // end.
                        position++;
                        showQuestion(position);
                    } else {
                        showError("已经到底了");
                    }
                }

                break;
            // Each tab restarts at its first question and uses an empty list until the check list
            // has arrived.
            case R.id.tv_judge:
                type = judge;
                isMultSelect = false;
                position = 0;
                if (entity == null) {
                    list = new ArrayList<>();
                } else {
                    list = entity.getJudgment();
                }
                showQuestion(position);
                onTabClick(view.getId());
                break;
            case R.id.tv_radio:
                type = radio;
                isMultSelect = false;
                position = 0;
                if (entity == null) {
                    list = new ArrayList<>();
                } else {
                    list = entity.getRadio();
                }
                showQuestion(position);
                onTabClick(view.getId());
                break;
            case R.id.tv_multi:
                type = multi;
                // Only the multi-choice tab turns on isMultSelect, which is what lets showQuestion
                // show the submit label.
                isMultSelect = true;
                position = 0;
                if (entity == null) {
                    list = new ArrayList<>();
                } else {
                    list = entity.getMulti();
                }
                showQuestion(position);
                onTabClick(view.getId());
                break;
            case R.id.btn_last:
                if (EmptyUtils.isNotEmpty(list)) {
                    // From position 0 this gives -1, which showQuestion resets to 0 while
                    // reporting the start.
                    position--;
                    showQuestion(position);
                } else {
                    showError("已经到头了");
                }
                break;
            default:
                break;
        }

    }

    private void onTabClick(int id) {
        for (int i : ids) {
            if (i == id) {
                onSelect(i);
            } else {
                onUnSelect(i);
            }
        }
    }

    private void onSelect(int id) {
        TextView tv = (TextView) findViewById(id);
        tv.setBackgroundColor(Color.parseColor("#ff8200"));
        tv.setTextColor(Color.parseColor("#ffffff"));
    }

    private void onUnSelect(int id) {
        TextView tv = (TextView) findViewById(id);
        tv.setBackgroundColor(Color.parseColor("#ffffff"));
        tv.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows whose view is a LinearLayout are handled.
        if (view instanceof LinearLayout) {
            optionPosition = position;
            optionLayout = (LinearLayout) view;
            boolean hasEntry;
            // For judgment and single-choice questions, clearing first keeps at most one id: with
            // [B], tapping C gives [C], and tapping B again gives [B].
            if (type != multi) {
                answers.clear();
            }
            // For multi-choice questions this toggles: with [A], tapping C gives [A, C], and
            // tapping A then gives [C].
            if (answers.contains(optionAdapter.getItem(position).getId())) {
                answers.remove(optionAdapter.getItem(position).getId());
            } else {
                answers.add(optionAdapter.getItem(position).getId());
            }
            hasEntry = false;
            // Updates the existing entry for this question instead of adding a duplicate when the
            // answer changes.
            for (CheckExamVo.QuestionEntity entity : questionEntities) {
                if (entity.getId().equals(questionId)) {
                    if (type != multi) {
                        entity.setAnswer_id(answers.get(0));
                    } else {
                        entity.setAnswer_id(answers);
                    }
                    hasEntry = true;
                    break;
                }
            }
            if (!hasEntry) {
                CheckExamVo.QuestionEntity questionEntity = new CheckExamVo.QuestionEntity();
                questionEntity.setId(questionId);
                questionEntity.setType(String.valueOf(type));
                if (type != multi) {
                    questionEntity.setAnswer_id(answers.get(0));
                } else {
                    questionEntity.setAnswer_id(answers);
                }
                questionEntities.add(questionEntity);
            }

            // Redraws the option highlights from the updated selection.
            optionAdapter.setAnswerIds(answers);
        }
    }

    private void updateOptionLayout(boolean isRevert, int optionPosition) {
        if (optionLayout!=null) {
            if (isRevert) {
                optionLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
                ((ImageView) optionLayout.findViewById(R.id.iv_icon)).setImageResource(unSelectImg[optionPosition]);
            } else {
                optionLayout.setBackgroundColor(Color.parseColor("#ffe4cf"));
                ((ImageView) optionLayout.findViewById(R.id.iv_icon)).setImageResource(selectImg[optionPosition]);
            }
        }
    }

    @Override
    public void questionCheckSuccess(CheckListEntity entity) {
        // The entity is kept so the later tab clicks can take their lists from it.
        this.entity = entity;
        // The judgment tab is shown first, starting from its first question.
        list = entity.getJudgment();
        type = judge;
        isMultSelect = false;
        position = 0;
        showQuestion(position);
    }

    private void showQuestion(int position) {
        if (position < 0) {
            this.position = 0;
            showError("已经到头了");
        } else {
            if (isMultSelect) {//多选题需要显示提交按钮
                // With 5 multi-choice questions, only position 4 shows the submit label.
                if (position == list.size() - 1) {//最后一题
                    btn_next.setText("提交");
                } else {
                    btn_next.setText("下一题");
                }
            } else {
                btn_next.setText("下一题");
            }
            // position equal to the list size means the user stepped past the end, so the field is
            // moved back and the question already on screen stays.
            if (position == list.size()) {
                this.position--;
                showError("已经到底了");
            } else {
                layoutBottom.setVisibility(View.VISIBLE);

                // Reusing the stored list restores earlier picks; a new question gets an empty
                // list registered right away, so later taps are recorded in map.
                if (map.containsKey(list.get(position).getId())) {
                    answers = map.get(list.get(position).getId());
                } else {
                    answers = new ArrayList<>();
                    map.put(list.get(position).getId(), answers);
                }
                ProblemEntity.ProblemBean entity = list.get(position);
                questionId = entity.getId();
                tvQuestion.setText(entity.getQuestion());
                optionAdapter.setOptions(entity.getOption());
                optionAdapter.setAnswerIds(answers);
            }
        }

    }

    @Override
    public void checkExamSuccess(CheckResultEntity entity) {
        // Passes the result along with the same id and title extras, and finish removes this
        // screen so Back does not return to the test.
        Intent it = new Intent(this, ThemeCheckResultActivity.class);
        it.putExtra("entity", entity);
        it.putExtra("id",getIntent().getStringExtra("id"));
        it.putExtra("title",getIntent().getStringExtra("title"));
        startActivity(it);
        finish();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // A missing purchase is detected only from the error text.
        if (message.contains("付费包")){//未购买
            showNotPayDialog();
        }
    }

    private void showNotPayDialog() {
        // The dialog is built once and reused, and the button listeners are set again each time it
        // is shown.
        if (notPayDialog == null) {
            notPayDialog = MyBaseDialog.getDialog(this, R.layout.dialog_theme_not_pay);
        }
        notPayDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
        notPayDialog.findViewById(R.id.btn_sure).setOnClickListener(this);
        notPayDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog, but only the confirm button opens the course goods
        // screen and closes this one.
        notPayDialog.dismiss();
        if (v.getId() == R.id.btn_sure){
            startActivity(new Intent(this, CourseGoodsActivity.class));
            finish();
        }
    }
}
