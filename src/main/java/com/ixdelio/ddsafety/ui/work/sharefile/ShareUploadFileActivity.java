/*
 * Lets the user pick up to nine documents and one of the teams in Constant.teams, then uploads the
 * files in sequence to that team. The picked paths are kept in docPaths and shown as File rows in
 * ShareUploadAdapter. Submit records the chosen team's id and uploads the first row. Each success
 * callback removes that row and uploads the next one, so only one upload is ever in flight. After
 * the last success the screen posts a ControlResultEvent and finishes; a failure shows the error
 * and stops the chain with the failed file still first in the list.
 */
package com.ixdelio.ddsafety.ui.work.sharefile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.work.TeamAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;
import com.ixdelio.ddsafety.data.event.ControlResultEvent;
import com.ixdelio.ddsafety.presenter.work.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.netease.nim.uikit.common.util.file.FileUtil;

import droidninja.filepicker.FilePickerBuilder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传共享文件: pick files, pick one of my teams (Constant.teams, loaded by ShareFileListActivity),
 * then upload them one at a time. Each uploaded file leaves the list; when the last is done a
 * ControlResultEvent tells ShareFileListActivity to reload and this screen closes.
 */
public class ShareUploadFileActivity extends BaseActivity implements TeamAboutContract.UpdateTeamView {
    @Bind(R.id.sp_team)
    Spinner spTeam;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds the File rows still waiting for upload; its first item is always the next file sent.
     */
    private ShareUploadAdapter adapter;
    private TeamAboutPresenterImpl presenter;
    /**
     * Paths currently chosen; they are handed back to the picker as its preselection and pruned as
     * each file uploads.
     */
    private ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Fixed when submit is pressed and reused for every file in that run.
     */
    private String teamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_upload_file);
    }

    @Override
    protected void initUI() {
        setTitle("上传文件");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new ShareUploadAdapter(this));
        // Names are added in Constant.teams order, so a spinner position is also an index into
        // Constant.teams; a null list leaves the spinner empty.
        List<String> names = new ArrayList<>();
        if (Constant.teams != null) {
            for (TeamEntity team : Constant.teams) {
                names.add(team.getName());
            }
        }
        ArrayAdapter<String> teamAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        teamAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTeam.setAdapter(teamAdapter);
    }

    @Override
    protected void initData() {
        // The same presenter is stored in the base class field and kept here for uploads.
        basePresenter = presenter = new TeamAboutPresenterImpl(this);
    }

    @Override
    protected void fillData() {

    }

    @OnClick({R.id.btn_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // At most nine files; passing docPaths preselects the files already chosen.
                FilePickerBuilder.getInstance()
                        .setMaxCount(9)
                        .setSelectedFiles(docPaths)
                        .pickFile(this);
                break;
            case R.id.btn_submit:
                if (adapter.getItemCount() == 0) {
                    Toasts.showShort(MApplication.getAppContext(), "请选择需要上传的文件");
                    return;
                }
                // An empty spinner reports -1 here. The size check also covers Constant.teams
                // having changed since the spinner was filled.
                int position = spTeam.getSelectedItemPosition();
                if (!EmptyUtils.isNotEmpty(Constant.teams) || position < 0 || position >= Constant.teams.size()) {
                    Toasts.showShort(MApplication.getAppContext(), "请选择团队");
                    return;
                }
                // The team is read at each submit, so retrying after a failure uploads the
                // remaining files to the team selected at that moment.
                teamId = Constant.teams.get(position).getId();
                uploadFirst();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 234: result of the document picker; the new selection replaces the old one.
        if (requestCode == 234 && resultCode == RESULT_OK && data != null) {
            // A fresh list replaces the previous selection instead of merging with it, and the
            // adapter is rebuilt from it.
            docPaths = new ArrayList<>();
            List<String> selected = data.getStringArrayListExtra("SELECTED_DOCS");
            if (selected != null) {
                docPaths.addAll(selected);
            }
            List<File> files = new ArrayList<>();
            for (String path : docPaths) {
                files.add(new File(path));
            }
            adapter.setData(files);
        }
    }

    private void uploadFirst() {
        // Always sends the head of the list. File.length gives the size in bytes, and the
        // extension is taken from the file name.
        File file = adapter.getItem(0);
        presenter.uploadTeamFile(teamId, file.getPath(), file.length(), file.getName(), FileUtil.getExtensionName(file.getName()));
    }

    @Override
    public void updateTeamSuccess() {
        // The finished file is taken off the adapter's list and its path removed from docPaths, so
        // the picker no longer preselects it.
        File done = adapter.getItems().remove(0);
        docPaths.remove(done.getPath());
        adapter.notifyDataSetChanged();
        // With three files this runs three times. The first two successes start the next upload,
        // and only the third posts the event and closes the screen.
        if (adapter.getItemCount() > 0) {
            uploadFirst();
        } else {
            Toasts.showShort(MApplication.getAppContext(), "操作成功");
            EventBus.getDefault().post(new ControlResultEvent());
            finish();
        }
    }

    @Override
    public void updateTeamFailure(String message) {
        // No retry happens here; the failed file stays first, so pressing submit again resumes
        // from it.
        showError(message);
    }
}
