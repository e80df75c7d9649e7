/*
 * Shows a report form with a title, content, a team and up to four pictures and four documents,
 * and passes it to a reporting presenter. Intent extras choose the mode: an editable screen sends
 * through the right title action and saves or deletes a draft with the bottom button, while a
 * view-only screen hides that button. Tapping the last grid cell checks camera and storage
 * permissions, then opens the image or document picker selected by the shared type field. Picker
 * results return through onActivityResult into picturePath or filePath. The team comes either from
 * the intent or from a team presenter that fills the spinner.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.TeamAboutContract;
import com.ixdelio.ddsafety.contract.work.ReportingAboutContract;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;
import com.ixdelio.ddsafety.presenter.tranining.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.presenter.work.ReportingAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.util.Bimp;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.util.FileShowAdapter;
import com.ixdelio.ddsafety.util.FileUtils;
import com.ixdelio.ddsafety.widget.MyGridView;

import droidninja.filepicker.FilePickerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建上报页面
 */
public class UpdateReportingActivity extends BaseActivity implements View.OnClickListener, TeamAboutContract.TeamView, ReportingAboutContract.ControlReportingView, AdapterView.OnItemClickListener {

    /**
     * These fields are filled by the generated view binder when onCreate calls ButterKnife.bind,
     * and they stay null until then.
     */
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.sp_team)
    Spinner spTeam;
    @Bind(R.id.gv_picture)
    MyGridView gvPicture;
    @Bind(R.id.gv_file)
    MyGridView gvFile;
    @Bind(R.id.bt_delete)
    Button btDelete;
    @Bind(R.id.tv_team_name)
    TextView tv_team_name;

    /**
     * Each adapter renders one attachment grid; both are created in initUI and refreshed with
     * setData after every change to their list.
     */
    private FileShowAdapter fileAdapter;
    private FileShowAdapter pictureAdapter;
    /**
     * filePath holds the attached document paths and picturePath holds the compressed image
     * copies; both are passed unchanged to createReporting.
     */
    private List<String> filePath = new ArrayList<>();
    private List<String> picturePath = new ArrayList<>();
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REC_REQUESTCODE = 1;
    private ReportingAboutPresenterImpl reportingPresenter;
    private TeamAboutPresenterImpl teamPresenter;
    /**
     * docPaths mirrors the document picker's current selection: it is handed back to the picker as
     * preselected files and used to strip the old picks out of filePath.
     */
    private ArrayList<String> docPaths = new ArrayList<>();

    /**
     * Read in initUI: isUpdate defaults to true and isDraft to false, and together they decide the
     * title and what the bottom button does.
     */
    private boolean isDraft;
    private boolean isUpdate;

    /**
     * 班组id
     */
    private String teamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_reporting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        isUpdate = this.getIntent().getBooleanExtra("isUpdate", true);
        isDraft = this.getIntent().getBooleanExtra("isDraft", false);
        // When editing, the bottom button deletes an opened draft and otherwise saves a draft.
        // When isUpdate is false the screen is view-only and has no send action.
        if (isUpdate) {
            btDelete.setVisibility(View.VISIBLE);
            if (isDraft) {
                setTitle("草稿");
                btDelete.setText("删除");
            } else {
                setTitle("发起上报");
                btDelete.setText("存为草稿");
            }
            setRightTitle("发送", this);
        } else {
            setTitle("查看上报");
            btDelete.setVisibility(View.GONE);
        }
        // The position is bounds-checked before removal, so a stale index from the grid is ignored
        // instead of throwing.
        gvPicture.setAdapter(pictureAdapter = new FileShowAdapter(this, new FileShowAdapter.DelListener() {
            @Override
            public void delClick(int position) {
                if (position > -1 && position < picturePath.size()) {
                    picturePath.remove(position);
                    pictureAdapter.setData(picturePath);
                }
            }
        }));
        gvFile.setAdapter(fileAdapter = new FileShowAdapter(this, new FileShowAdapter.DelListener() {
            @Override
            public void delClick(int position) {
                if (position > -1 && position < filePath.size()) {
                    // filePath.remove returns the removed path, which is also dropped from
                    // docPaths so the picker no longer shows it as selected.
                    docPaths.remove(filePath.remove(position));
                    fileAdapter.setData(filePath);
                }
            }
        }));
        // Both grids are capped at 4, the same total that selectImgs and selectFile use to limit
        // further picks.
        fileAdapter.setCanAddCount(4);
        pictureAdapter.setCanAddCount(4);
        gvPicture.setOnItemClickListener(this);
        gvFile.setOnItemClickListener(this);
    }

    /**
     * Holds which grid was tapped last (1 pictures, 2 files); selectFiles and onActivityResult
     * read it, so a result goes to the grid of the most recent tap.
     */
    private int type;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.gv_file) {//点击的是文件
            type = 2;
            // Picking starts only when the last cell is tapped while the adapter allows adding;
            // taps on existing attachments do nothing here.
            if (position == fileAdapter.getCount() - 1 && fileAdapter.isCanAddImg())
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectFiles();
                } else {
                    // Below API 16 nothing is requested, so the tap has no effect when the
                    // permission check fails.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        ActivityCompat.requestPermissions(UpdateReportingActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
                    }
                }
        } else {//点击的是图片
            type = 1;
            if (position == pictureAdapter.getCount() - 1 && pictureAdapter.isCanAddImg())
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectFiles();
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
                    }
                }
        }
    }

    /**
     * Dispatching on type lets the permission callback resume the picker the user tapped for.
     */
    private void selectFiles() {
        if (type == 1) selectImgs();
        else selectFile();
    }

    private void selectImgs() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        // The limit is 4 minus the grid count plus one: a count of 2 gives 4 - 2 + 1 = 3 more
        // images.
        intent.setMaxTotal(4 - pictureAdapter.getCount() + 1);
        intent.setShowCarema(true);
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    private void selectFile() {
        // Passing docPaths as preselected makes the picker return the whole selection, which
        // onActivityResult uses to replace the earlier picks.
        FilePickerBuilder.getInstance().setMaxCount(4 - fileAdapter.getCount() + 1)
                .setSelectedFiles(docPaths)
                .pickFile(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 19) {//相机与存储权限
            // Both grants are checked by index, in the order the two permissions were requested; a
            // short or denied result only shows a toast.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                selectFiles();
            else Toasts.showShort(MApplication.getAppContext(), "请为叮叮安防开启获取文档的相关权限");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            List<String> pathList = new ArrayList<>();
            switch (requestCode) {
                case REQUEST_CAMERA_CODE://返回的是图片
                    ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                    if (EmptyUtils.isNotEmpty(imgList)) {
                        for (String s : imgList) {
                            // Each image is compressed and saved under a name built from the
                            // current milliseconds, and the saved copy's path is what gets
                            // attached.
                            Bitmap bitmap = Bimp.compressImageFromFile(s);
                            pathList.add(FileUtils.saveBitmap2(bitmap, String.valueOf(System.currentTimeMillis())));
                        }
                    }
                    break;
                case 234://返回的是文档
                    if (data != null) {
                        // The picker's selection replaces docPaths in filePath: the earlier
                        // selection is removed and the new list is appended.
                        filePath.removeAll(docPaths);
                        docPaths = new ArrayList<>();
                        docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                        // pathList now aliases docPaths, so the block below appends the full new
                        // selection to filePath.
                        pathList = docPaths;
                    }
                    break;
            }
            // An empty result, including a null document intent, leaves the lists and grids
            // untouched.
            if (EmptyUtils.isNotEmpty(pathList)) {
                if (type == 1) {
                    picturePath.addAll(pathList);
                    pictureAdapter.setData(picturePath);
                } else {
                    filePath.addAll(pathList);
                    fileAdapter.setData(filePath);
                }
            }
        }
    }

    @Override
    protected void initData() {
        filePath = new ArrayList<>();
        basePresenter = reportingPresenter = new ReportingAboutPresenterImpl(this);
        teamId = getIntent().getStringExtra("teamId");
        // A team passed in the intent fixes the team: its name is shown and the spinner is hidden.
        // Otherwise findTeamSuccess fills the spinner and sets teamId.
        if (EmptyUtils.isNotEmpty(teamId)) {
            tv_team_name.setText(getIntent().getStringExtra("teamName"));
            spTeam.setVisibility(View.GONE);
        } else {
            teamPresenter = new TeamAboutPresenterImpl(this);
            teamPresenter.findTeam();
        }
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onClick(View v) {//发送按钮
        // The right title action passes 1 as the fourth argument, where the bottom button passes
        // 0, along with the trimmed text and both attachment lists.
        reportingPresenter.createReporting(teamId, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), 1, picturePath, filePath);
    }

    @Override
    protected void onDestroy() {
        // teamPresenter is null when the team came from the intent, hence the check.
        if (teamPresenter != null)
            teamPresenter.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.bt_delete)
    public void onViewClicked() {
        // For a draft this deletes it by the intent's id extra; otherwise it saves the form
        // through createReporting with 0.
        if (isDraft)
            reportingPresenter.deleteDraft(getIntent().getStringExtra("id"));
        else reportingPresenter.createReporting(teamId, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), 0, picturePath, filePath);
    }

    @Override
    public void findTeamSuccess(List<TeamEntity> list) {
        if (EmptyUtils.isNotEmpty(list)) loadTeamSp(list);
    }

    /**
     * 加载班组列表
     */
    private void loadTeamSp(final List<TeamEntity> list) {
        // The names array shares indices with list, so a spinner position maps straight back to
        // its TeamEntity.
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTeam.setAdapter(adapter);
        spTeam.setSelection(0);
        // teamId is preset to the first team so that a send made before the spinner is touched
        // still carries a team.
        teamId = list.get(0).getId();
        spTeam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An out-of-range position goes through showError, which also clears all
                // attachments.
                if (position < 0 || position >= list.size()) {
                    showError("请重新选择");
                    return;
                }
                teamId = list.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showError(String message) {
        // Besides the base error display, every error clears all attachment lists and both grids,
        // so the user must attach again.
        super.showError(message);
        filePath.clear();
        docPaths.clear();
        picturePath.clear();
        fileAdapter.setData(filePath);
        pictureAdapter.setData(picturePath);
    }

    @Override
    public void controlReportingSuccess() {
        // The screen closes right after the toast, so no form state is kept.
        Toasts.show(this, "操作成功",0);
        finish();
    }
}
