/*
 * Composes and submits a notice: a title, body text, up to four pictures and up to four documents
 * for one team. The team comes from the launching intent when it carries teamId. Otherwise it
 * comes from a spinner filled from Constant.teams or, when that is null, from a
 * TeamAboutPresenterImpl lookup. Tapping the last cell of either grid checks camera and storage
 * permissions and opens a photo or document picker; onActivityResult appends the chosen paths to
 * picturePath or filePath according to type. onClick passes everything to
 * NoticeAboutPresenterImpl.create, which answers through controlNoticeSuccess or
 * controlNoticeFailure.
 */
package com.ixdelio.ddsafety.ui.work.notice;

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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.ixdelio.ddsafety.contract.work.NoticeAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;
import com.ixdelio.ddsafety.presenter.tranining.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.presenter.work.NoticeAboutPresenterImpl;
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

public class AddNoticeActivity extends BaseActivity implements NoticeAboutContract.ControlNoticeView, AdapterView.OnItemClickListener, View.OnClickListener, TeamAboutContract.TeamView {
    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    @Bind(R.id.tv_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.sp_team)
    Spinner spTeam;
    @Bind(R.id.gv_picture)
    MyGridView gvPicture;
    @Bind(R.id.gv_file)
    MyGridView gvFile;
    @Bind(R.id.tv_team_name)
    TextView tv_team_name;

    private NoticeAboutPresenterImpl noticePresenter;
    private TeamAboutPresenterImpl teamPresenter;
    private FileShowAdapter pictureAdapter, fileAdapter;
    private List<String> filePath = new ArrayList<>();
    private List<String> picturePath = new ArrayList<>();
    /**
     * Last full document selection, handed back to the file picker so those files open already
     * marked.
     */
    private ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Records which grid was tapped last: 1 for pictures, 2 for files. onRequestPermissionsResult
     * and onActivityResult read it to decide which picker runs and which list receives the result.
     */
    private int type;
    private static final int REC_REQUESTCODE = 1;
    /**
     * Starts empty until the intent or the spinner sets it; it becomes null when the intent has no
     * teamId extra.
     */
    private String teamId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notice);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("新增通知公告");
        setRightTitle("发送", this);
        // Each grid gets its own adapter. The delete callback bounds-checks the position, removes
        // the entry and sends the whole list back to the adapter.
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
                    filePath.remove(position);
                    fileAdapter.setData(filePath);
                }
            }
        }));
        //设置只能添加4张图片
        fileAdapter.setCanAddCount(4);
        // onItemClick only opens a picker from the last cell, and only while isCanAddImg returns
        // true.
        pictureAdapter.setCanAddCount(4);
        gvPicture.setOnItemClickListener(this);
        gvFile.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        noticePresenter = new NoticeAboutPresenterImpl(this);
        basePresenter = noticePresenter;
        // filePath gets a fresh list here. The delete callback and onActivityResult read the
        // field, so they use this new list.
        filePath = new ArrayList<>();
        teamId = getIntent().getStringExtra("teamId");
        // A teamId passed in fixes the team: its name is shown, the spinner is hidden and no team
        // lookup happens.
        if(EmptyUtils.isNotEmpty(teamId)){
            tv_team_name.setText(getIntent().getStringExtra("teamName"));
            spTeam.setVisibility(View.GONE);
        } else {
            // When Constant.teams is null, a lookup is requested and findTeamSuccess fills the
            // spinner. A non-null empty list loads nothing, and teamId keeps the intent's value.
            if (Constant.teams == null) {
                teamPresenter = new TeamAboutPresenterImpl(this);
                teamPresenter.findTeam();
            } else if (EmptyUtils.isNotEmpty(Constant.teams)) {
                loadSp(Constant.teams);
            }
        }
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void controlNoticeSuccess() {
        // showError is also the success path: besides showing the message, it clears both path
        // lists and grids before the screen closes.
        showError("操作成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(teamPresenter != null) {
            teamPresenter.destroy();
        }
    }

    @Override
    public void controlNoticeFailure(String msg) {
        showError(msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.gv_file) {
            type = 2;
            // Only the last cell opens a picker, and only while the adapter still allows adding;
            // taps on other cells do nothing here.
            if (position == fileAdapter.getCount() - 1 && fileAdapter.isCanAddImg()) {
                // If CAMERA and READ_EXTERNAL_STORAGE are both granted, the picker opens directly.
                // Otherwise they are requested under code 19, and the answer arrives in
                // onRequestPermissionsResult. Below JELLY_BEAN nothing is requested and the tap
                // has no effect.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectFiles();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
                    }
                }
            }
        } else {
            type = 1;
            if (position == pictureAdapter.getCount() - 1 && pictureAdapter.isCanAddImg()) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectFiles();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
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
        PhotoPickerIntent intent = new PhotoPickerIntent(AddNoticeActivity.this);
        intent.setSelectModel(SelectModel.MULTI);
        // The picker limit is the room left in the grid; for example, with getCount() at 3 it is 4
        // - 3 + 1 = 2.
        intent.setMaxTotal(4 - pictureAdapter.getCount() + 1);// 最多选择照片数量
        intent.setShowCarema(true); // 是否显示拍照
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    private void selectFile() {
        // Uses the same room calculation as the picture picker; docPaths preselects the files from
        // the previous pick.
        FilePickerBuilder.getInstance().setMaxCount(4 - fileAdapter.getCount() + 1)
                .setSelectedFiles(docPaths)
                .pickFile(AddNoticeActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 19) {
            // Only the first result, for CAMERA, is checked before retrying selectFiles with the
            // type saved at the tap.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectFiles();
            } else {
                Toasts.showShort(MApplication.getAppContext(), "请为叮叮安防开启相册权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored. pathList collects the new paths from whichever picker
        // returned.
        if (resultCode == Activity.RESULT_OK) {
            List<String> pathList = new ArrayList<>();
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                    if (EmptyUtils.isNotEmpty(imgList)) {
                        for (String s : imgList) {
                            // Each chosen image is compressed and saved again under a name taken
                            // from the current time in milliseconds. The path returned by
                            // FileUtils.saveBitmap2 is what gets added.
                            Bitmap bitmap = Bimp.compressImageFromFile(s);
                            pathList.add(FileUtils.saveBitmap2(bitmap, String.valueOf(System.currentTimeMillis())));
                        }
                    }
                    break;
                // Results with request code 234 are read as a document selection under the
                // SELECTED_DOCS key.
                case 234:
                    if (data != null) {
                        // docPaths keeps the picker's latest full selection for the next
                        // preselect. Only entries not already in filePath are appended to it.
                        docPaths = new ArrayList<>();
                        docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                        pathList = new ArrayList<>(docPaths);
                        // For example, with filePath holding a and the picker returning a, b, c,
                        // pathList becomes b, c and filePath ends as a, b, c.
                        pathList.removeAll(filePath);
                    }
                    break;
            }
            if (EmptyUtils.isNotEmpty(pathList)) {
                // The target list is chosen by type, not by requestCode, so type must still hold
                // the value set by the tap that opened the picker.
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
    @OnClick(R.id.bt_draft)
    public void onClick(View v) {
        // Title and body are trimmed. The last argument is 0 when the view is bt_draft and 1 for
        // any other view reaching this listener.
        noticePresenter.create(teamId, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), picturePath, filePath, v.getId() == R.id.bt_draft ? 0 : 1);
    }

    /**
     * Requires a non-empty list, since teamId is set from the first entry; both callers check
     * this. Spinner row i shows the name of list[i], and selecting that row copies the entry's id
     * into teamId.
     */
    private void loadSp(final List<TeamEntity> list) {
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getName();
        }

        ArrayAdapter adapter = new ArrayAdapter(AddNoticeActivity.this, android.R.layout.simple_spinner_item, strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTeam.setAdapter(adapter);
        spTeam.setSelection(0);
        teamId = list.get(0).getId();
        spTeam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
    public void showError(String message) {
        super.showError(message);
        // Every error or status message also drops all chosen pictures and files and refreshes
        // both grids.
        filePath.clear();
        picturePath.clear();
        fileAdapter.setData(filePath);
        pictureAdapter.setData(picturePath);
    }

    @Override
    public void findTeamSuccess(List<TeamEntity> list) {
        // An empty result leaves the spinner empty and teamId unchanged.
        if(EmptyUtils.isNotEmpty(list)) {
            loadSp(list);
        }
    }
}
