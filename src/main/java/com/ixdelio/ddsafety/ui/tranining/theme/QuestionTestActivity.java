/*
 * Shows training questions for one theme, requested through TrainAboutPresenterImpl with the theme
 * id from the intent and a type code: type 2 at first, later the type of whichever tab is tapped.
 * The presenter answers through problemSuccess, which stores the list, resets position and shows
 * the first entry; the previous and next buttons then move position while showQuestion keeps it in
 * range. Taps on option rows collect option ids in answers, and the analysis button reveals the
 * answer and explanation of the current question. An error whose text contains a fixed marker
 * opens a dialog whose buttons reach onClick.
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
import com.ixdelio.ddsafety.data.entity.tranining.ProblemEntity;
import com.ixdelio.ddsafety.presenter.tranining.TrainAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.tranining.course.CourseGoodsActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.widget.MyBaseDialog;
import com.ixdelio.ddsafety.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class QuestionTestActivity extends BaseActivity implements TrainAboutContract.ProblemView, AdapterView.OnItemClickListener, View.OnClickListener {
    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Bind(R.id.lv_question_option)
    MyListView lvQuestionOption;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.tv_result_detail)
    TextView tvResultDetail;
    @Bind(R.id.btn_jx)
    Button btnJx;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @Bind(R.id.layout_tab)
    LinearLayout layoutTab;

    /**
     * Tab view ids in request order. The index plus one is the type code sent to the presenter, so
     * tv_radio, tv_judge and tv_multi map to 1, 2 and 3, matching radio, judge and multi.
     */
    private int[] ids = new int[]{R.id.tv_radio, R.id.tv_judge, R.id.tv_multi};
    /**
     * Icon resources per option index 0 to 3, picked by updateOptionLayout through optionPosition.
     */
    private int[] selectImg = new int[]{R.mipmap.ic_a_select, R.mipmap.ic_b_select, R.mipmap.ic_c_select, R.mipmap.ic_d_select};
    private int[] unSelectImg = new int[]{R.mipmap.ic_a_unselect, R.mipmap.ic_b_unselect, R.mipmap.ic_c_unselect, R.mipmap.ic_d_unselect};
    private QuestionOptionAdapter optionAdapter;

    private TrainAboutPresenterImpl problemPresenter;
    private String id;

    private final int judge = 2;
    private final int multi = 3;
    private final int radio = 1;

    /**
     * Type of the tab last tapped. It stays 0 until a tab is clicked, so options start out
     * single-choice even though the first request asks for type 2.
     */
    private int type;
    private List<ProblemEntity> list;
    /**
     * Index into list of the question on screen. showQuestion keeps it between 0 and list.size() -
     * 1, except that it becomes -1 when an empty list arrives.
     */
    private int position;

    //存放被选中Id数组
    private List<String> answers = new ArrayList<>();

    private int optionPosition;
    private LinearLayout optionLayout;
    private MyBaseDialog notPayDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_test);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle(getIntent().getStringExtra("title"));
        lvQuestionOption.setAdapter(optionAdapter = new QuestionOptionAdapter());
        lvQuestionOption.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        basePresenter = problemPresenter = new TrainAboutPresenterImpl(this);
        id = getIntent().getStringExtra("id");
        problemPresenter.problem(id, judge);
    }

    @Override
    protected void fillData() {

    }

    @OnClick({R.id.tv_judge, R.id.btn_last, R.id.btn_next, R.id.btn_jx, R.id.tv_multi, R.id.tv_radio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The field is incremented before the call; showQuestion pulls it back when it
                // passes the end.
                if (EmptyUtils.isNotEmpty(list)) {
                    showQuestion(++position);
                } else {
                    showError("已经到头了");
                }
                break;
            case R.id.tv_judge:
                type = judge;
                onTabClick(view.getId());
                break;
            case R.id.tv_radio:
                type = radio;
                onTabClick(view.getId());
                break;
            case R.id.tv_multi:
                type = multi;
                onTabClick(view.getId());
                break;
            case R.id.btn_jx:
                updateResultLayout(false);
                break;
            case R.id.btn_last:
                if (EmptyUtils.isNotEmpty(list)) {
                    showQuestion(--position);
                } else {
                    showError("已经到底了");
                }
                break;
        }
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        if (message.contains("付费包")) {
            showNotPayDialog();
        }
    }

    private void showNotPayDialog() {
        // The dialog is created once and reused, and its two buttons are rewired to onClick on
        // every show.
        if (notPayDialog == null) {
            notPayDialog = MyBaseDialog.getDialog(this, R.layout.dialog_theme_not_pay);
        }
        notPayDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
        notPayDialog.findViewById(R.id.btn_sure).setOnClickListener(this);
        notPayDialog.show();
    }

    //tab切换
    private void onTabClick(int clickId) {
        for (int id : ids) {
            if (id == clickId)
                onSelect(id);
            else
                onUnSelect(id);
        }
    }

    private void onSelect(int id) {
        for (int i = 0; i < ids.length; i++) {
            if (id == ids[i]) {
                // Example: tapping tv_multi finds it at index 2 and requests type 3 for the same
                // theme id.
                problemPresenter.problem(this.id, i + 1);
            }
        }
        TextView tv = (TextView) findViewById(id);
        tv.setBackgroundColor(Color.parseColor("#ff8200"));
        tv.setTextColor(Color.parseColor("#ffffff"));
    }

    private void onUnSelect(int id) {
        TextView tv = (TextView) findViewById(id);
        tv.setBackgroundColor(Color.parseColor("#ffffff"));
        tv.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * Each new list, such as one arriving after a tab switch, starts again at the first question
     * with the analysis button and bottom bar visible.
     */
    @Override
    public void problemSuccess(List<ProblemEntity> list) {
        position = 0;
        btnJx.setVisibility(View.VISIBLE);
        layoutBottom.setVisibility(View.VISIBLE);
        this.list = list;
        showQuestion(position);
    }

    //将第position道显示出来，如果position越界则给出提示
    private void showQuestion(int position) {
        updateResultLayout(true);
        if (position < 0) {
            this.position = 0;
            showError("已经到头了");
        } else if (position == list.size()) {
            this.position--;
            showError("已经到底了");
        } else {
            // Only the first problem entry of each list item is shown.
            ProblemEntity.ProblemBean entity = list.get(position).getProblem().get(0);
            tvQuestion.setText(entity.getQuestion());
            optionAdapter.setOptions(entity.getOptions());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof LinearLayout) {
            optionPosition = position;
            optionLayout = ((LinearLayout) view);

            //实现单选功能
            if (type != multi) {
                answers.clear();
            }

            // In multi-choice mode a tap toggles the id, adding it if absent and removing it if
            // present; the adapter then receives the whole list to redraw.
            if (answers.contains(optionAdapter.getItem(position).getId())) {
                answers.remove(optionAdapter.getItem(position).getId());
            } else {
                answers.add(optionAdapter.getItem(position).getId());
            }
            optionAdapter.setAnswerIds(answers);
        }
    }

    //更改选项布局颜色和图标
    private void updateOptionLayout(boolean isRevert, int optionPosition) {
        if (optionLayout != null) {
            // isRevert true paints the row as unselected and false as selected. optionPosition
            // picks the letter icon, so it must be 0 to 3.
            if (isRevert) {
                optionLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
                ((ImageView) optionLayout.findViewById(R.id.iv_icon)).setImageResource(unSelectImg[optionPosition]);
            } else {
                optionLayout.setBackgroundColor(Color.parseColor("#ffe4cf"));
                ((ImageView) optionLayout.findViewById(R.id.iv_icon)).setImageResource(selectImg[optionPosition]);
            }
        }
    }

    //显示或者隐藏结果布局
    private void updateResultLayout(boolean isRevert) {
        if (isRevert) {
            tvResult.setVisibility(View.GONE);
            tvResultDetail.setVisibility(View.GONE);
        } else {
            //没有可显示的题目时不显示结果
            if (list == null || position < 0 || position >= list.size()) {
                return;
            }
            tvResult.setVisibility(View.VISIBLE);
            tvResultDetail.setVisibility(View.VISIBLE);
            tvResult.setText("答案:" + list.get(position).getProblem().get(0).getAnswer_id());
            tvResultDetail.setText("解析:" + list.get(position).getProblem().get(0).getAnalysis());
        }
    }

    @Override
    public void onClick(View v) {
        // Both dialog buttons close it; only the confirm button opens CourseGoodsActivity and
        // finishes this screen.
        notPayDialog.dismiss();
        if (v.getId() == R.id.btn_sure) {
            startActivity(new Intent(this, CourseGoodsActivity.class));
            finish();
        }
    }
}
