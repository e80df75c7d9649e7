/*
 * Lists a theme's learning material in two grids, documents and videos, loaded through the train
 * presenter. initData starts a refresh after layout, onRefresh requests the exercise data for the
 * intent's id, and exerciseSuccess sets the title and refills the two lists that the adapters
 * share. Tapping a grid item opens a PDF viewer, a file viewer or a video player, depending on the
 * grid and the file extension. An error whose message contains a fixed phrase opens a dialog that
 * can lead to the course goods screen.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.Strings;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.TrainAboutContract;
import com.ixdelio.ddsafety.data.entity.tranining.ExerciseEntity;
import com.ixdelio.ddsafety.presenter.tranining.TrainAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.PdfLookActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.activity.FileSeeActivity;
import com.ixdelio.ddsafety.ui.msg.activity.VideoActivity;
import com.ixdelio.ddsafety.ui.tranining.course.CourseGoodsActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.widget.MyBaseDialog;
import com.ixdelio.ddsafety.widget.MyGridView;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class ThemeCourseActivity extends BaseActivity implements AdapterView.OnItemClickListener, TrainAboutContract.ExerciseView, SwipeRefreshLayout.OnRefreshListener, TextWatcher, View.OnClickListener {
    @Bind(R.id.et_select)
    EditText etSelect;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.gv_course)
    MyGridView gvCourse;
    @Bind(R.id.gv_video)
    MyGridView gvVideo;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private TrainAboutPresenterImpl trainPresenter;
    private ThemeCourseListAdapter courseAdapter;
    private ThemeCourseListAdapter videoAdapter;
    /**
     * These list objects are handed to the adapters, so they are cleared and refilled in place
     * rather than replaced.
     */
    private List<ExerciseEntity.CoursewaresBean> courses;//课件
    private List<ExerciseEntity.CoursewaresBean> videos;//视频
    /**
     * Created on first use and reused for later errors.
     */
    private MyBaseDialog notPayDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_course);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        gvCourse.setOnItemClickListener(this);
        // Type 0 selects the file item layout; type 1 selects the video one.
        gvCourse.setAdapter(courseAdapter = new ThemeCourseListAdapter(0));
        gvVideo.setOnItemClickListener(this);
        gvVideo.setAdapter(videoAdapter = new ThemeCourseListAdapter(1));

        refreshLayout.setOnRefreshListener(this);
        // The activity itself watches the search box so it can toggle the search icon.
        etSelect.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        basePresenter = trainPresenter = new TrainAboutPresenterImpl(this);
        courses = new ArrayList<>();
        videos = new ArrayList<>();

        // Posting, even with zero delay, runs the first refresh after the view is attached, so the
        // spinner shows while the request is in flight.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 0);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = null;

        // Both grids share this listener, so the parent's id decides which adapter the position
        // belongs to.
        if (parent.getId() == R.id.gv_course) {
            // E.g. "a.pdf" gives extension "pdf" and opens the in-app PDF viewer; any other
            // extension goes to FileSeeActivity with filetype 1.
            if (FileUtil.getExtensionName(courseAdapter.getItem(position).getWord_studio()).contains("pdf")) {
                it = new Intent(this, PdfLookActivity.class);
                it.putExtra("fileurl", courseAdapter.getItem(position).getWord_studio());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("fileurl", courseAdapter.getItem(position).getWord_studio());
                bundle.putInt("filetype", 1);//课件文件查看
                JumpUtil.overlay(this, FileSeeActivity.class, bundle);
            }

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("videoUrl", videoAdapter.getItem(position).getWord_studio());
            JumpUtil.overlay(this, VideoActivity.class, bundle);
        }
        // Only the PDF branch sets it; the other branches have already navigated through JumpUtil.
        if (null != it) {
            startActivity(it);
        }
    }

    @Override
    public void exerciseSuccess(ExerciseEntity entity) {
        if (entity.getWord() != null) {
            setTitle(entity.getWord().getName());
        } else {
            setTitle("课件");
        }
        closeRefresh();
        // Cleared first so that a response without word or studio data leaves both grids empty
        // instead of showing stale items.
        courses.clear();
        videos.clear();
        // Each part is copied only when both the container and its inner list are non-empty.
        if (EmptyUtils.isNotEmpty(entity.getWord()) && EmptyUtils.isNotEmpty(entity.getWord().getCourse()))
            courses.addAll(entity.getWord().getCourse());
        if (EmptyUtils.isNotEmpty(entity.getStudio()) && EmptyUtils.isNotEmpty(entity.getStudio().getCoursewares()))
            videos.addAll(entity.getStudio().getCoursewares());
        courseAdapter.setList(courses);
        videoAdapter.setList(videos);
    }

    /**
     * Left empty; the refresh layout's spinner is the only progress indicator.
     */
    @Override
    public void showProgress(String message) {

    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // Besides the normal message, any message containing this phrase also shows the not-paid
        // dialog.
        if (message.contains("付费包"))
            showNotPayDialog();
    }

    private void showNotPayDialog() {
        if (notPayDialog == null) {
            notPayDialog = MyBaseDialog.getDialog(this, R.layout.dialog_theme_not_pay);
        }
        // Listeners are attached on every show; both buttons go to onClick.
        notPayDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
        notPayDialog.findViewById(R.id.btn_sure).setOnClickListener(this);
        notPayDialog.show();
    }

    @Override
    public void hideProgress() {
        closeRefresh();
    }

    private void closeRefresh() {
        // The reset is posted to the view's queue, and nothing is posted when no refresh is
        // running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);

                }
            });
        }
    }

    @Override
    public void onRefresh() {
        trainPresenter.exercise(getIntent().getStringExtra("id"));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The search icon shows only while Strings.isNull accepts the trimmed text; it is hidden
        // otherwise.
        if (Strings.isNull(etSelect.getText().toString().trim())) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog; only the confirm button leaves for the course goods
        // screen and finishes this activity.
        notPayDialog.dismiss();
        if (v.getId() == R.id.btn_sure) {
            startActivity(new Intent(this, CourseGoodsActivity.class));
            finish();
        }
    }
}
