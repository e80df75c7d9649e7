/*
 * Shows one training theme and routes the user onward from it. initData asks the presenter for the
 * section matching the "id" extra. sectionSuccess then fills the header image, title, profile and
 * content list, and stores the pay status. Both the test button and list taps check that status. A
 * value of 3 opens a not-paid dialog whose confirm button opens CourseGoodsActivity and closes
 * this screen. Otherwise the button opens ThemeCheckActivity, and list items open
 * ThemeCourseActivity or QuestionTestActivity depending on their type.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.TrainAboutContract;
import com.ixdelio.ddsafety.data.entity.tranining.TrainDetailEntity;
import com.ixdelio.ddsafety.presenter.tranining.TrainAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.tranining.course.CourseGoodsActivity;
import com.ixdelio.ddsafety.widget.MyBaseDialog;
import com.ixdelio.ddsafety.widget.MyListView;

/*
    主题详情
 */
public class ThemeDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, TrainAboutContract.SectionView {
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.lv_content)
    MyListView lvContent;
    @Bind(R.id.btn_test)
    TextView btnTest;
    private TrainAboutPresenterImpl trainPresenter;
    private ThemeContentListAdapter adapter;
    private MyBaseDialog notPayDialog;
    private String sectionId;
    /**
     * pay stays 0 until sectionSuccess runs, so taps made before the response arrives take the
     * normal branches, not the dialog.
     */
    private int pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        // sectionSuccess calls setTrainSections on this adapter, so it must exist before the
        // section response arrives.
        lvContent.setAdapter(adapter = new ThemeContentListAdapter());
        lvContent.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        basePresenter = trainPresenter = new TrainAboutPresenterImpl(this);
        // The section id comes from the launching intent's "id" extra; if the extra is missing,
        // null is passed to section.
        trainPresenter.section(getIntent().getStringExtra("id"));
    }

    @Override
    protected void fillData() {

    }

    @OnClick(R.id.btn_test)
    public void onViewClicked() {
        // Only pay value 3 blocks navigation; every other value, including the default 0,
        // proceeds.
        if (pay == 3) {
            showNotPayDialog();
        } else {
            Intent it = new Intent(this, ThemeCheckActivity.class);
            it.putExtra("id", getIntent().getStringExtra("id"));
            // The title is read from tvName, which is still empty text if sectionSuccess has not
            // run yet.
            it.putExtra("title", tvName.getText().toString());
            startActivity(it);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dismissed and dropped on stop, so the next showNotPayDialog builds a fresh
        // one.
        if (notPayDialog != null) {
            notPayDialog.dismiss();
            notPayDialog = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (pay == 3) {
            showNotPayDialog();
        } else {
            Intent it;
            // Type 1 opens ThemeCourseActivity with just the id; any other type opens
            // QuestionTestActivity with the item's name and id.
            if (adapter.getItem(position).getType() == 1) {
                it = new Intent(this, ThemeCourseActivity.class);
                it.putExtra("id", adapter.getItem(position).getId());
            } else {
                it = new Intent(this, QuestionTestActivity.class);
                it.putExtra("title", adapter.getItem(position).getName());
                it.putExtra("id", adapter.getItem(position).getId());
            }
            startActivity(it);
        }
    }

    private void showNotPayDialog() {
        // The dialog is created once and reused; its listeners are reattached on every show, which
        // only replaces them with the same listener.
        if (notPayDialog == null)
            notPayDialog = MyBaseDialog.getDialog(this, R.layout.dialog_theme_not_pay);
        notPayDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
        notPayDialog.findViewById(R.id.btn_sure).setOnClickListener(this);

        notPayDialog.show();
    }

    /**
     * This activity listens only for the dialog's buttons; btn_test clicks reach onViewClicked
     * through the binder's listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                notPayDialog.dismiss();
                startActivity(new Intent(this, CourseGoodsActivity.class));
                // finish removes this screen, so going back from the goods page does not return to
                // the locked theme.
                finish();
                break;
            case R.id.btn_cancel:
                notPayDialog.dismiss();
                break;
        }
    }


    @Override
    public void sectionSuccess(TrainDetailEntity entity) {
        pay = entity.getPay();
        GlideShowImageUtils.displayNetImage(this, entity.getPicture(), ivBg, R.mipmap.default_error);
        tvName.setText(entity.getTitle());
        tvDetail.setText(entity.getProfile());
        adapter.setTrainSections(entity.getTrainSections());
        // pay 1 hides the test button; any other value, including 3, shows it, so an unpaid user
        // who taps it gets the dialog.
        if (entity.getPay() == 1)
            btnTest.setVisibility(View.GONE);
        else
            btnTest.setVisibility(View.VISIBLE);
    }
}
