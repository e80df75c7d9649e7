/*
 * Shows a team's cloud files in a paged, pull-to-refresh list and lets the user view, download,
 * upload or delete them. A presenter built in initData does the network work and reports back
 * through the contract callbacks here. startPage and refreshState tie each list response and error
 * to either a refresh or a load-more. The bottom button deletes the adapter's selected files in
 * edit mode; otherwise it opens a popup for picking images or documents. Picked files are queued
 * in fileBeans and uploaded one at a time: each upload success reloads page 0, and each list
 * success sends the next queued file.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.AbstractRecyclerViewAdapter;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.work.TeamAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.msg.TeamFileEntity;
import com.ixdelio.ddsafety.data.entity.work.UserFileEntity;
import com.ixdelio.ddsafety.presenter.work.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.PdfLookActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.adapter.TeamCloudFileAdapter;
import com.ixdelio.ddsafety.util.Bimp;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.util.FileUtils;
import com.ixdelio.ddsafety.widget.MLoadingDialog;
import com.netease.nim.uikit.common.util.file.FileUtil;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 群云文件主页
 */
public class DTeamFileActivity extends BaseActivity implements TextWatcher, TeamAboutContract.TeamFileListView, TeamAboutContract.UpdateTeamView, AbstractRecyclerViewAdapter.OnItemViewClickListener, XRecyclerView.LoadingListener {

    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.tiele_title)
    TextView tieleTitle;
    @Bind(R.id.title_enter)
    TextView titleEnter;
    @Bind(R.id.et_select)
    EditText etSelect;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.xrv_file)
    XRecyclerView xrvFile;
    @Bind(R.id.btn_sure)
    Button btnSure;

    /**
     * Request code for the photo picker; onActivityResult uses it to tell image results from
     * document picker results.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private TeamCloudFileAdapter adapter;

    /**
     * Queue of files still waiting for upload. The head is removed as soon as it is sent, so a
     * null or empty list means nothing is pending.
     */
    private List<TeamFileEntity.FileBean> fileBeans;

    private String teamId;
    /**
     * Zero-based page index sent with each list request; page 0 replaces the list and higher pages
     * append.
     */
    private int startPage;
    private int pageSize = 20;

    /**
     * All rows loaded so far across pages. It is cleared on a page-0 response and handed whole to
     * the adapter after every response.
     */
    List<UserFileEntity.FileClass> files = new ArrayList<>();

    /**
     * Last document selection, passed back to the file picker as preselected entries and replaced
     * on each document result.
     */
    private ArrayList<String> docPaths = new ArrayList<>();

    private boolean isEdit = false; //是否删除状态

    private TeamAboutPresenterImpl filePresenter;

    private LinearLayout ll_popup;
    private int type; //1图片 2文件

    /**
     * Shared by the upload chooser and the file action popup; each build replaces the previous
     * instance.
     */
    private PopupWindow pop = null;
    /**
     * URL of the row last tapped outside edit mode, read when the view or download action of the
     * file popup is tapped.
     */
    private String fileUrl;
    /**
     * Set by onRefresh or onLoadMore so that hideProgress knows which list indicator to stop.
     */
    private int refreshState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_cloud_file);
    }

    @Override
    protected void initUI() {
        tieleTitle.setText(getResources().getString(R.string.tv_team_file));
        titleEnter.setText(getResources().getString(R.string.tv_edit));
        titleEnter.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        xrvFile.setLayoutManager(manager);
        xrvFile.setHasFixedSize(true);

        xrvFile.setLoadingMoreEnabled(true);
        xrvFile.setNoMore(false);
        xrvFile.setLoadingMoreProgressStyle(7);
        xrvFile.setRefreshProgressStyle(5);

        adapter = new TeamCloudFileAdapter(this, this);
        xrvFile.setAdapter(adapter);

        // Text changes drive onTextChanged, which toggles the search icon.
        etSelect.addTextChangedListener(this);
        // Pull and load-more gestures call onRefresh and onLoadMore, which send the presenter
        // requests.
        xrvFile.setLoadingListener(this);

    }

    @Override
    protected void initData() {
        // The same presenter is stored as basePresenter for the base class and kept typed here for
        // the team file calls.
        basePresenter = filePresenter = new TeamAboutPresenterImpl(this, this);
        // teamId comes from the launching intent and is sent with every list and upload request;
        // it is null if the extra is absent.
        teamId = getIntent().getStringExtra("teamId");
        startPage = 0;
        // startPage is reset before the refresh indicator starts, so the first list response
        // replaces rather than appends.
        xrvFile.setRefreshing(true);
    }

    @Override
    protected void fillData() {

    }


    @OnClick({R.id.btn_sure, R.id.back_layout, R.id.title_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.btn_sure:
                // In edit mode the bottom button deletes instead of uploading, and the confirm
                // dialog does the rest.
                if (isEdit) {
                    showDelDialog();
                    return;
                }
                // The chooser popup opens only when both storage permissions are already granted.
                // Otherwise both are requested, and the user must tap again.
                if (ContextCompat
                        .checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager
                        .PERMISSION_GRANTED && ContextCompat
                        .checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    initPopView();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission
                                .READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 19);
                }
                break;
            case R.id.title_enter:
                // Edit mode, the adapter's check state and both labels flip together, then the
                // list is redrawn to reflect the new check state.
                if (isEdit) {
                    isEdit = false;
                    adapter.setCheck(false);
                    titleEnter.setText(getResources().getString(R.string.tv_edit));
                    btnSure.setText(getResources().getString(R.string.btn_upload_team_file));
                } else {
                    isEdit = true;
                    adapter.setCheck(true);
                    titleEnter.setText(getResources().getString(R.string.tv_finish));
                    btnSure.setText(getResources().getString(R.string.btn_delete_team_file));
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Dispatches on type, which the chooser popup sets: 1 opens the photo picker, and any other
     * value opens the document picker.
     */
    private void selectFiles() {
        if (type == 1) selectImgs();
        else selectFile();
    }

    private void selectFile() {
        // Up to 9 documents, with the previous selection preselected; the result returns to
        // onActivityResult under the picker's own request code.
        FilePickerBuilder.getInstance()
                .setMaxCount(9)
                .setSelectedFiles(docPaths)
                .pickFile(this);
    }

    private void showDelDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("确定删除文件吗?被删除的文件无法恢复");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The labels and edit mode are reset right away rather than after the delete
                // result. The selection is read from the adapter before the check state is
                // cleared.
                titleEnter.setText(getResources().getString(R.string.tv_edit));
                btnSure.setText(getResources().getString(R.string.btn_upload_team_file));
                MLoadingDialog.show(DTeamFileActivity.this);
                filePresenter.deleteTeamFile(adapter.getSelectFiles());
                isEdit = false;
                adapter.setCheck(isEdit);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void showProgress(String message) {
        super.showProgress(message);
    }

    @Override
    public void showError(String message) {
        hideProgress();
        Toasts.show(this, message, Toast.LENGTH_SHORT);
        // On page 0 the list is emptied. On a later page the index steps back so the next
        // load-more retries that page; for example, a failure on page 2 leaves startPage at 1.
        // Both cases stop further load-more.
        if (startPage == 0) {
            adapter.setData(null);
            xrvFile.setNoMore(true);
        } else {
            startPage--;
            xrvFile.setNoMore(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a null intent is ignored without a toast.
        if (resultCode == RESULT_OK && data != null) {
            List<String> pathList = new ArrayList<>();
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // Each picked image is compressed and written to a new file named by the
                    // current millisecond time; that saved path is uploaded, not the original.
                    ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                    if (EmptyUtils.isNotEmpty(imgList)) {
                        for (String s : imgList) {
                            Bitmap bitmap = Bimp.compressImageFromFile(s);
                            pathList.add(FileUtils.saveBitmap2(bitmap, String.valueOf(System.currentTimeMillis())));
                        }
                    }
                    break;
                case 234:
                    // result of the document picker
                    docPaths = new ArrayList<>();
                    docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                    pathList = docPaths;
                    break;
            }
            // An empty result from either picker, or an unknown request code, ends with a toast
            // and no upload.
            if (!EmptyUtils.isNotEmpty(pathList)) {
                Toasts.showShort(getApplicationContext(), "未拿到文件");
            } else {
                // A fresh queue replaces any files still pending from an earlier pick. Name, size
                // and extension are taken from each local file.
                fileBeans = new ArrayList<>();
                for (String path : pathList) {
                    File file = new File(path);
                    String filename = file.getName();
                    long size = file.length();
                    TeamFileEntity.FileBean fileBean = new TeamFileEntity.FileBean();
                    fileBean.setFile_url(path);
                    fileBean.setSize(size);
                    fileBean.setFile_name(filename);
                    fileBean.setStatus(FileUtil.getExtensionName(filename));
                    fileBeans.add(fileBean);
                }
                // Only the first file is sent here; the rest go one by one from
                // teamFileListSuccess after each upload's list refresh.
                if (EmptyUtils.isNotEmpty(fileBeans)) {
                    uploadFile(fileBeans.get(0));
                    fileBeans.remove(0);
                }
            }
        }
    }

    private void uploadFile(TeamFileEntity.FileBean bean) {
        filePresenter.uploadTeamFile(teamId, bean.getFile_url(), bean.getSize(), bean.getFile_name(), bean.getStatus());
    }

    @Override
    public void hideProgress() {
        // Stops whichever indicator matches the request type last set by onRefresh or onLoadMore;
        // MLoadingDialog is not touched here.
        if (refreshState == Constant.PULL_REFRESH) {
            xrvFile.refreshComplete();
        } else {
            xrvFile.loadMoreComplete();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than the s argument, and shows the search icon only while the
        // trimmed text is empty.
        if (Strings.isNull(etSelect.getText().toString().trim())) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void initPopView() {
        // A new bottom popup is built on each call. The two pick buttons set type before
        // selectFiles reads it, and every button or a tap on the backdrop dismisses the popup.
        pop = new PopupWindow();
        View view = getLayoutInflater().inflate(R.layout.head_portrait_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // The background drawable, together with focusable and outside-touchable, lets a touch
        // outside the popup close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button btnPickImages = (Button) view.findViewById(R.id.btn_camera);
        Button btnPickFiles = (Button) view.findViewById(R.id.btn_photo);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btnPickImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                selectFiles();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btnPickFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                selectFiles();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void selectImgs() {
        // Multi-select photo picker with a camera option, limited to 9 images. The paths come back
        // under select_result with REQUEST_CAMERA_CODE.
        PhotoPickerIntent intent = new PhotoPickerIntent(DTeamFileActivity.this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setMaxTotal(9); // 最多选择照片数量
        intent.setShowCarema(true); // 是否显示拍照
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    @Override
    public void updateTeamSuccess() {
        // Presenter success callback. With no file left queued, it closes the loading dialog and
        // shows the success text through updateTeamFailure, which only dismisses and toasts. In
        // every case page 0 is reloaded, and that response sends the next queued file.
        if (!EmptyUtils.isNotEmpty(fileBeans))
            updateTeamFailure("操作成功");
        startPage = 0;
        filePresenter.teamFileList(teamId, startPage, pageSize);
    }

    @Override
    public void updateTeamFailure(String msg) {
        // Also used to show the success message, so it must stay limited to closing the dialog and
        // showing text.
        MLoadingDialog.dismiss();
        Toasts.show(this, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void teamFileListSuccess(List<UserFileEntity.FileClass> files) {
        // Page 0 replaces the accumulated rows and later pages append; for example, page 0 with 20
        // rows then page 1 with 5 leaves 25. A queued upload is then started, which continues the
        // serial upload chain.
        if (startPage == 0)
            this.files.clear();
        this.files.addAll(files);
        adapter.setData(this.files);
        if (EmptyUtils.isNotEmpty(fileBeans)) {
            uploadFile(fileBeans.get(0));
            fileBeans.remove(0);
        }
    }

    /*item点击事件*/
    @Override
    public void onViewClick(View view, int position) {
        // In edit mode a tap toggles that row's selection. Otherwise the row's URL is kept in
        // fileUrl and the view/download popup is shown.
        if (isEdit) adapter.setSelectIndex(position);
        else {
            fileUrl = adapter.getItem(position).getFile_url();
            initFilePopView();
            pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /*查看文件*/
    private void lookFile(String fileUrl) {
        // Extensions containing .pdf open PdfLookActivity. Others go to FileSeeActivity with
        // filetype 2 when the extension contains the letter g, as jpg or png do, and 1 otherwise,
        // as for doc.
        String ext = FileUtil.getExtensionName(fileUrl);
        if (ext.contains(".pdf")) {
            Intent it = new Intent(DTeamFileActivity.this, PdfLookActivity.class);
            it.putExtra("fileurl", fileUrl);
            startActivity(it);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("fileurl", fileUrl);
            if (ext.contains("g")) {
                bundle.putInt("filetype", 2);
            } else {
                bundle.putInt("filetype", 1);
            }
            JumpUtil.overlay(this, FileSeeActivity.class, bundle);
        }
    }

    /*下载文件*/
    private void downloadFile(String fileUrl) {
        // The URL is handed to an ACTION_VIEW intent in the browsable category, so another app,
        // such as a browser, handles the download.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);  //用浏览器下载
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(fileUrl));
        startActivity(intent);
    }

    /*文件操作弹出框*/
    private void initFilePopView() {
        // Builds but does not show the file action popup; onViewClick shows it. The view and
        // download actions read fileUrl when tapped, not when the popup is built.
        pop = new PopupWindow();
        View view = getLayoutInflater().inflate(R.layout.popuview_file_control_type, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
        TextView tv_download = (TextView) view.findViewById(R.id.tv_download);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookFile(fileUrl);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile(fileUrl);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarts at page 0 and marks the request as a pull refresh, so hideProgress stops the
        // refresh indicator.
        startPage = 0;
        refreshState = Constant.PULL_REFRESH;
        filePresenter.teamFileList(teamId, startPage, pageSize);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, and showError undoes the step on failure. For
        // example, after page 0, load-more asks for page 1 with up to 20 rows.
        startPage++;
        refreshState = Constant.LOAD_MORE;
        filePresenter.teamFileList(teamId, startPage, pageSize);
    }
}
