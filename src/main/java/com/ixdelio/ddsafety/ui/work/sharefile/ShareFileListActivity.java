/*
 * Shows shared files grouped in an expandable list, filtered by a team spinner, and lets the user
 * view, download or bulk-delete them. onCreate binds views and registers with EventBus; initUI
 * wires listeners; initData asks ShareFilePresenterImpl for files and loads teams from the
 * Constant.teams cache or a team presenter. Results come back through userFileSuccess,
 * findTeamSuccess, updateTeamSuccess and showError. The right title text doubles as a mode flag:
 * while it reads "取消", child taps toggle selection and the delete button sends the selected ids
 * for deletion; otherwise a child tap opens a popup to view or download that file.
 */
package com.ixdelio.ddsafety.ui.work.sharefile;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.TeamAboutContract;
import com.ixdelio.ddsafety.contract.work.ShareFileContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;
import com.ixdelio.ddsafety.data.entity.work.UserFileEntity2;
import com.ixdelio.ddsafety.data.event.ControlResultEvent;
import com.ixdelio.ddsafety.presenter.work.ShareFilePresenterImpl;
import com.ixdelio.ddsafety.presenter.work.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.PdfLookActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.activity.FileSeeActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 共享文件列表
 */

public class ShareFileListActivity extends BaseActivity implements TextWatcher, SwipeRefreshLayout.OnRefreshListener,
        ShareFileContract.UserFileView, AbsListView.OnScrollListener, ExpandableListView.OnChildClickListener, TeamAboutContract.TeamView,
        View.OnClickListener, com.ixdelio.ddsafety.contract.work.TeamAboutContract.UpdateTeamView {
    @Bind(R.id.et_select)
    EditText etSelect;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.lv_share_file)
    ExpandableListView lvShareFile;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Built on the first child tap and reused afterwards.
     */
    private PopupWindow pop;
    private LinearLayout ll_popup;
    private ShareFileListAdapter adapter;
    @Bind(R.id.sp_team)
    Spinner spTeam;
    private ShareFilePresenterImpl filePresenter;
    /**
     * URL of the most recently tapped file; the popup buttons read it when pressed, not when the
     * popup is built.
     */
    private String fileUrl;
    /**
     * Null means all teams; passed on every userFile request, so changing it and calling onRefresh
     * reloads the filtered list.
     */
    private String teamId;
    private com.ixdelio.ddsafety.presenter.tranining.TeamAboutPresenterImpl teamPresenter;
    private TeamAboutPresenterImpl delFilePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_file_list);
        // Must run before initUI touches the bound view fields.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it the activity would leak through the
        // event bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUI() {
        setTitle("共享文件");
        // This title text is also the mode state read by onChildClick and onClick.
        setRightTitle("上传", this, "#ff8200");
        etSelect.addTextChangedListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Empty list until the first load, which replaces this adapter.
        adapter = new ShareFileListAdapter();
        lvShareFile.setAdapter(adapter);
        lvShareFile.setGroupIndicator(null);
        lvShareFile.setOnScrollListener(this);
        lvShareFile.setOnChildClickListener(this);
    }

    @Override
    protected void initData() {
        // Also kept in the base class's basePresenter field.
        basePresenter = filePresenter = new ShareFilePresenterImpl(this);
        // Same request onRefresh makes; teamId is still null here, so the first load covers all
        // teams.
        filePresenter.userFile(0, 10000, teamId);
        // Constant.teams is a static cache shared across screens; it is cleared in onDestroy, so
        // the next visit fetches teams again.
        if (Constant.teams == null) {
            teamPresenter = new com.ixdelio.ddsafety.presenter.tranining.TeamAboutPresenterImpl(this);
            teamPresenter.findTeam();
        } else {
            loadSp(Constant.teams);
        }
    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constant.teams = null;
        EventBus.getDefault().unregister(this);
        if (delFilePresenter != null) {
            delFilePresenter.destroy();
        }
        if (teamPresenter != null) {
            teamPresenter.destroy();
        }
    }

    /**
     * Any ControlResultEvent posted while this screen exists triggers a reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilesChanged(ControlResultEvent resultEvent) {
        onRefresh();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The search icon shows only while the trimmed text is empty; typing does not filter the
        // list here.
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
    public void hideProgress() {
        super.hideProgress();
        // Stops the swipe spinner whenever the base class hides progress, including after errors.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        filePresenter.userFile(0, 10000, teamId);
    }

    @Override
    public void userFileSuccess(List<UserFileEntity2> files) {
        // A fresh adapter replaces the old one, so any selection held by the previous adapter is
        // dropped.
        adapter = new ShareFileListAdapter(files);
        lvShareFile.setAdapter(adapter);
        // Right after setAdapter every group is collapsed, so getCount equals the group count; the
        // bound is read before expanding changes it.
        int groupCount = lvShareFile.getCount();
        for (int i = 0; i < groupCount; i++) {
            lvShareFile.expandGroup(i);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        String title = getRightTitle();
        // "取消" in the title means selection mode is active.
        if (EmptyUtils.isNotEmpty(title) && title.equals("取消")) {
            adapter.setSelectIndex(groupPosition, childPosition);
        } else {
            fileUrl = adapter.getChild(groupPosition, childPosition).getFile_url();
            if (pop == null) {
                initPopView();
            }
            pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        // Returning false leaves the click unconsumed.
        return false;
    }

    /**
     * 查看文件方法
     *
     * @param fileUrl
     */
    private void lookFile(String fileUrl) {
        String ext = FileUtil.getExtensionName(fileUrl);
        if (ext.contains(".pdf")) {
            Intent it = new Intent(this, PdfLookActivity.class);
            it.putExtra("fileurl", fileUrl);
            this.startActivity(it);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("fileurl", fileUrl);
            // Any extension containing the letter g counts as an image: "png" or "jpg" gives
            // filetype 2, "docx" gives 1.
            if (ext.contains("g")) {//图片
                bundle.putInt("filetype", 2);
            } else {//其它文件
                bundle.putInt("filetype", 1);
            }
            JumpUtil.overlay(this, FileSeeActivity.class, bundle);
        }
    }

    /**
     * 下载文件
     */
    private void downloadFile(String fileUrl) {
        // Hands the URL to whatever app handles a browsable VIEW intent; startActivity throws if
        // no app can handle it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(fileUrl));
        startActivity(intent);
    }

    /**
     * 文件操作类型选择
     */
    private void initPopView() {
        pop = new PopupWindow();
        View view = getLayoutInflater().inflate(R.layout.popuview_file_control_type, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Focusable plus outside-touchable with a background set lets a touch outside the popup or
        // the back key close it.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
        TextView tv_download = (TextView) view.findViewById(R.id.tv_download);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        // Tapping the area around the menu closes it without an action.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();// 关闭
                ll_popup.clearAnimation();
            }
        });
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookFile(fileUrl);
                pop.dismiss();// 关闭
                ll_popup.clearAnimation();
            }
        });

        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile(fileUrl);
                pop.dismiss();// 关闭
                ll_popup.clearAnimation();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();// 关闭
                ll_popup.clearAnimation();
            }
        });

    }

    @Override
    public void findTeamSuccess(List<TeamEntity> list) {
        loadSp(list);
    }

    /**
     * 加载团队下拉
     *
     * @param list
     */
    private void loadSp(final List<TeamEntity> list) {
        // One extra slot for "全部" (all) at index 0; with teams A and B the array is ["全部", A, B].
        String[] strings = new String[list.size() + 1];
        strings[0] = "全部";
        for (int i = 0; i < list.size(); i++) {
            strings[i + 1] = list.get(i).getName();
        }
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTeam.setAdapter(adapter);
        spTeam.setSelection(0);
        spTeam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Valid positions run from 0 to list.size(), matching the array length; position 2
                // in the example maps to list.get(1), team B.
                if (position >= 0 && position <= list.size()) {
                    if (position == 0) {
                        teamId = null;
                    } else {
                        teamId = list.get(position - 1).getId();
                    }
                    onRefresh();
                } else {
                    Toasts.show(ShareFileListActivity.this, "请重新选择", 0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    @OnClick(R.id.btn_del)
    public void onClick(View v) {
        // Handles both the title bar's right button (title_enter) and the delete button.
        switch (v.getId()) {
            case R.id.title_enter:
                String title = getRightTitle();
                if (EmptyUtils.isNotEmpty(title)) {
                    if (title.equals("上传")) {
                        startActivity(new Intent(this, ShareUploadFileActivity.class));
                    } else {
                        // Tapping "取消" leaves selection mode and restores the upload title.
                        adapter.setRead(true);
                        setRightTitle("上传", this);
                    }
                }
                break;
            case R.id.btn_del:
                // The first delete press only enters selection mode; a second press sends the
                // selected file ids.
                if (adapter.isRead()) {
                    setRightTitle("取消", this);
                    adapter.setRead(false);
                } else {
                    // Created lazily and destroyed in onDestroy.
                    if (delFilePresenter == null) {
                        delFilePresenter = new TeamAboutPresenterImpl(this);
                    }
                    delFilePresenter.deleteTeamFile(adapter.getFileIds());
                }
                break;
        }
    }


    /**
     * 更新成功
     */
    @Override
    public void updateTeamSuccess() {
        // After a successful delete the list reloads and the screen returns to normal mode.
        Toasts.show(this, "操作成功", 0);
        onRefresh();
        adapter.setRead(true);
        setRightTitle("上传", this);
    }

    /**
     * 更新失败
     *
     * @param msg
     */
    @Override
    public void updateTeamFailure(String msg) {
        showError(msg);
    }

    @Override
    public void showError(String message) {
        // A message containing this text is treated as an empty result: progress stops and the
        // list is cleared instead of showing an error.
        if (message.contains("到记录")) {
            hideProgress();
            adapter.setFiles(null);
        } else {
            super.showError(message);
        }
    }
}
