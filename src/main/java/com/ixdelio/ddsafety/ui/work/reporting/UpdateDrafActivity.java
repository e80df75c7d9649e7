/*
 * Creates or edits a draft report or notice. A non-empty "id" intent extra marks an existing
 * draft, and "draftType" chooses between the report path (0) and the notice path (1). initData
 * asks the matching presenter for the draft detail and obtains the team list; their callbacks fill
 * the title, content, team spinner and the two attachment grids. Picking attachments runs through
 * onItemClick, a permission check, selectFiles and onActivityResult, with the type field
 * remembering which grid started the flow. Save, send and delete pass teamId, the trimmed text and
 * the picturePath and filePath lists to a presenter, whose success callbacks close the screen.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.TeamAboutContract;
import com.ixdelio.ddsafety.contract.work.NoticeAboutContract;
import com.ixdelio.ddsafety.contract.work.ReportingAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;
import com.ixdelio.ddsafety.data.entity.work.NoticeEntity;
import com.ixdelio.ddsafety.data.entity.work.ReportingDetailEntity;
import com.ixdelio.ddsafety.presenter.tranining.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.presenter.work.NoticeAboutPresenterImpl;
import com.ixdelio.ddsafety.presenter.work.ReportingAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.util.Bimp;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.util.FileShowAdapter;
import com.ixdelio.ddsafety.util.FileUtils;
import com.ixdelio.ddsafety.widget.AlertDialog;
import com.ixdelio.ddsafety.widget.MyGridView;

import droidninja.filepicker.FilePickerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * description:编辑草稿
 */
public class UpdateDrafActivity extends BaseActivity implements View.OnClickListener, TeamAboutContract.TeamView,
        ReportingAboutContract.ControlReportingView,
        AdapterView.OnItemClickListener, ReportingAboutContract.ReportDetailView, NoticeAboutContract.ControlNoticeView, NoticeAboutContract.NoticeDetailView {

    /**
     * Request code passed to the photo picker; onActivityResult matches on it to handle the
     * returned images.
     */
    private final static int REQUEST_CAMERA_CODE = 11;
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
    private TeamAboutPresenterImpl teamPresenter;
    private ReportingAboutPresenterImpl reportingPresenter;
    private NoticeAboutPresenterImpl noticeAboutPresenter;

    private String teamId;
    private FileShowAdapter fileAdapter, pictureAdapter;
    private int type;//1 图片，2 文档
    private List<String> filePath, picturePath;
    /**
     * Documents last chosen in the file picker, passed back to the picker as its preselection the
     * next time it opens.
     */
    private ArrayList<String> docPaths = new ArrayList<>();
    private int draftType;//1 公告，0 汇报

    {
        // Both lists are created before any lifecycle method runs, so the delete listeners, result
        // handling and showError never see them as null.
        filePath = new ArrayList<>();
        picturePath = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_reporting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        // A non-empty "id" means an existing draft, so the bottom button reads delete; otherwise
        // it reads save. onViewClicked later branches on this exact text.
        if (EmptyUtils.isNotEmpty(getIntent().getStringExtra("id"))) {
            setTitle("草稿");
            btDelete.setText("删除");
        } else {
            setTitle("新建草稿");
            btDelete.setText("保存");
        }
        // The activity itself handles the right-title click; onClick treats it as its default
        // branch, which sends.
        setRightTitle("发送", this);
        gvPicture.setAdapter(pictureAdapter = new FileShowAdapter(this, new FileShowAdapter.DelListener() {
            @Override
            public void delClick(int position) {
                // The bounds check ignores positions that have no stored path before the entry is
                // removed and the grid is redrawn.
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
                    filePath.remove(position);
                    fileAdapter.setData(filePath);
                }
            }
        }));
        // Caps each grid at four entries; onItemClick also consults isCanAddImg before it treats
        // the last cell as the add button.
        fileAdapter.setCanAddCount(4);
        pictureAdapter.setCanAddCount(4);
        gvPicture.setOnItemClickListener(this);
        gvFile.setOnItemClickListener(this);
    }

    @Override
    public void back(View view) {

        // The title-bar back action and the hardware back key both end in the save prompt instead
        // of closing the screen directly.
        showSaveDialog();
    }


    private void showSaveDialog() {
        // The negative button is the save action (btn_neg in onClick) and the positive one
        // discards; both clicks go to this activity's onClick.
        new AlertDialog(this).builder().setTitle("提示")
                .setMsg("是否保存编辑的内容?")
                .setNegativeButton("保存", this).setPositiveButton("不保存", this).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed so that the dialog decides what happens; any other key
        // returns false.
        boolean keyClick = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                keyClick = true;
                showSaveDialog();
                break;
        }
        return keyClick;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView.getId() == R.id.gv_file) {
            // type is set before the permission check, so if permissions must be requested,
            // onRequestPermissionsResult can still send selectFiles to the right picker.
            type = 2;
            // Only the last cell acts as the add button, and only while the adapter still allows
            // adding; taps on other cells do nothing here.
            if (position == fileAdapter.getCount() - 1 && fileAdapter.isCanAddImg()) {//添加按钮
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectFiles();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Request code 19 ties this request to the branch in
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                                19);
                    }
                }
            }

        } else {
            type = 1;
            if (position == pictureAdapter.getCount() - 1 && pictureAdapter.isCanAddImg()) {//添加按钮
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectFiles();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                                19);
                    }
                }
            }

        }
    }

    private void selectFiles() {
        if (type == 1) {
            selectImgs();
        } else {
            selectFile();
        }
    }

    private void selectImgs() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        // This works out the remaining slots. With two pictures plus the add cell, getCount is 3,
        // so the picker allows 4 - 3 + 1 = 2 more.
        intent.setMaxTotal(4 - pictureAdapter.getCount() + 1);
        intent.setShowCarema(true); // 是否显示拍照
        startActivityForResult(intent, REQUEST_CAMERA_CODE);

    }

    private void selectFile() {
        // Uses the same slot arithmetic as selectImgs and passes the previous selection in, so the
        // picker opens with those documents already checked.
        FilePickerBuilder.getInstance().setMaxCount(4 - fileAdapter.getCount() + 1)
                .setSelectedFiles(docPaths)
                .pickFile(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 19) {
            // Only the first grant result, for CAMERA, decides the outcome; when it is granted,
            // the picker chosen by type opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectFiles();
            } else {
                Toasts.showShort(MApplication.getAppContext(), "请为叮叮安防开启获取文档的相关权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; pathList collects only the new paths to append to one
        // grid.
        if (resultCode == Activity.RESULT_OK) {//完成/拍摄
            List<String> pathList = new ArrayList<>();
            switch (requestCode) {
                case REQUEST_CAMERA_CODE://图片选择回调

                    //照相机返回
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    if (EmptyUtils.isNotEmpty(list)) {
                        for (String url : list) {
                            //压缩处理
                            Bitmap bitmap = Bimp.compressImageFromFile(url);
                            pathList.add(FileUtils.saveBitmap2(bitmap, String.valueOf(System.currentTimeMillis())));
                        }
                    }
                    break;
                // 234 is the request code this screen handles as the result of the document picker
                // opened in selectFile.
                case 234://文档选择回调
                    if (data != null) {
                        // docPaths is replaced by the latest selection; only entries not yet in
                        // filePath are appended below. It is passed as the preselection the next
                        // time the picker opens.
                        docPaths = new ArrayList<>();
                        docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                        pathList = new ArrayList<>(docPaths);
                        pathList.removeAll(filePath);
                    }
                    break;
            }
            if (EmptyUtils.isNotEmpty(pathList)) {
                // type still holds the grid that opened the picker, so the new paths go into that
                // grid's list.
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
        // filePath is replaced with a fresh list here, before the detail callback appends the
        // server's files to it.
        filePath = new ArrayList<>();
        draftType = getIntent().getIntExtra("draftType", 0);
        // The reporting presenter also becomes basePresenter and receives draftType. The notice
        // presenter is created in every case, so both the create and the detail paths are
        // available.
        basePresenter = reportingPresenter = new ReportingAboutPresenterImpl(this, this, draftType);
        noticeAboutPresenter = new NoticeAboutPresenterImpl(this, this);
        if (EmptyUtils.isNotEmpty(getIntent().getStringExtra("id"))) {
            if (draftType == 0) {
                reportingPresenter.reportDetail(getIntent().getStringExtra("id"));
            } else {
                noticeAboutPresenter.noticeDetail(getIntent().getStringExtra("id"));
            }
        }
        // Teams already cached in Constant.teams skip the request; otherwise findTeamSuccess fills
        // the spinner when the result arrives.
        if (Constant.teams == null) {
            teamPresenter = new TeamAboutPresenterImpl(this);
            teamPresenter.findTeam();
        } else {
            loadTeamSp(Constant.teams);
        }
    }

    @Override
    protected void fillData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_neg://保存
                // An existing draft is saved through the reporting presenter whatever draftType
                // is. New drafts go to the report or notice presenter according to draftType,
                // where 0 means save rather than send.
                if (EmptyUtils.isNotEmpty(getIntent().getStringExtra("id"))) {//草稿
                    reportingPresenter.saveDraft(teamId, getIntent().getStringExtra("id"), etTitle.getText().toString().trim(), etContent.getText().toString().trim(), picturePath, filePath);
                } else {
                    if (draftType == 0) {
                        reportingPresenter.createReporting(teamId, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), 0, picturePath, filePath);
                    } else {
                        noticeAboutPresenter.create(teamId, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), picturePath, filePath, 0);

                    }
                }
                break;
            case R.id.btn_pos://不保存
                finish();
                break;
            // Any other click is the right-title send button; it runs the same branches with the
            // flag set to 1.
            default://右侧按钮发送
                if (EmptyUtils.isNotEmpty(getIntent().getStringExtra("id"))) {//草稿
                    reportingPresenter.sendDraft(teamId, getIntent().getStringExtra("id"), etTitle.getText().toString().trim(), etContent.getText().toString().trim(), picturePath, filePath);
                } else {
                    if (draftType == 0) {
                        reportingPresenter.createReporting(teamId, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), 1, picturePath, filePath);
                    } else {
                        noticeAboutPresenter.create(teamId, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), picturePath, filePath, 1);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // teamPresenter stays null when the teams came from the cache, hence the null check.
        if (teamPresenter != null) {
            teamPresenter.destroy();
        }
        if (noticeAboutPresenter != null) {
            noticeAboutPresenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * 查询团队组织成功
     */
    @Override
    public void findTeamSuccess(List<TeamEntity> teams) {
        // An empty result leaves the spinner untouched, which also keeps loadTeamSp from reading
        // index 0 of an empty list.
        if (EmptyUtils.isNotEmpty(teams)) {
            loadTeamSp(teams);
        }
    }

    private void loadTeamSp(final List<TeamEntity> teams) {

        // Titles are built in list order, so each spinner position maps straight back to a team by
        // index.
        String[] titles = new String[teams.size()];
        for (int i = 0; i < teams.size(); i++) {
            titles[i] = teams.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, titles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTeam.setAdapter(adapter);
        spTeam.setSelection(0);
        // The first team is the default until the user picks another, so callers must pass a
        // non-empty list.
        teamId = teams.get(0).getId();
        spTeam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // An out-of-range position shows an error and keeps the previous teamId.
                if (position < 0 || position >= teams.size()) {
                    showError("请重新选择");
                } else {
                    teamId = teams.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void showError(String msg) {
        // Redraws both grids from the current path lists after any reported error.
        super.showError(msg);
        fileAdapter.setData(filePath);
        pictureAdapter.setData(picturePath);
    }

    @Override
    public void controlReportingSuccess() {
        Toasts.show(this, "操作成功", Toast.LENGTH_SHORT);
        finish();
    }

    @Override
    public void reportDetailSuccess(ReportingDetailEntity entity) {
        // convertFile appends the server's files to filePath and its attachments to picturePath,
        // and the adapters are then reattached to their grids.
        etTitle.setText(entity.getTitle());
        etContent.setText(entity.getContent());
        fileAdapter.setData(convertFile(entity.getFile(), filePath));
        gvFile.setAdapter(fileAdapter);
        pictureAdapter.setData(convertFile(entity.getAttach(), picturePath));
        gvPicture.setAdapter(pictureAdapter);
    }

    /**
     * Appends each bean's head_url to the given list and returns that same list, so the caller's
     * field grows in place; empty input leaves it unchanged.
     */
    private List<String> convertFile(List<NoticeEntity.FileBean> been, List<String> filePath) {
        if (EmptyUtils.isNotEmpty(been)) {
            for (NoticeEntity.FileBean file : been) {
                filePath.add(file.getHead_url());
            }
        }
        return filePath;
    }

    @Override
    public void controlNoticeSuccess() {
        Toasts.show(this, "操作成功", Toast.LENGTH_SHORT);
        finish();
    }

    @Override
    public void controlNoticeFailure(String msg) {
        showError(msg);
    }

    @Override
    public void noticeDetailSuccess(NoticeEntity.ListBean bean) {
        etTitle.setText(bean.getTitle());
        etContent.setText(bean.getContent());
        fileAdapter.setData(convertFile(bean.getFile(), filePath));
        gvFile.setAdapter(fileAdapter);
        pictureAdapter.setData(convertFile(bean.getAttach(), picturePath));
        gvPicture.setAdapter(pictureAdapter);
    }

    @OnClick(R.id.bt_delete)
    public void onViewClicked() {
        // The button text set in initUI picks the action. "保存" saves the same way as the dialog's
        // save button; any other text deletes the draft named by the "id" extra.
        if (btDelete.getText().toString().equals("保存")) {
            if (EmptyUtils.isNotEmpty(getIntent().getStringExtra("id"))) {//草稿
                reportingPresenter.saveDraft(teamId, getIntent().getStringExtra("id"), etTitle.getText().toString().trim(), etContent.getText().toString().trim(), picturePath, filePath);
            } else if (draftType == 0) {
                reportingPresenter.createReporting(teamId, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), 0, picturePath, filePath);
            } else {
                noticeAboutPresenter.create(teamId, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), picturePath, filePath, 0);
            }

        } else {
            // Deletion goes through the reporting presenter even when draftType is 1.
            reportingPresenter.deleteDraft(getIntent().getStringExtra("id"));
        }
    }
}
