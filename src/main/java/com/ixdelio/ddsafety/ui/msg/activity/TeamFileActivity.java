/*
 * Lists a team's files ten per page with pull-to-refresh and load-more, uploads one picked file,
 * and deletes a file after confirmation. initUI creates the presenter and adapter, reads the
 * team's sessionId and requests page 0. The presenter answers through getFileFinish and
 * hideProgress, and both use LOADING_TYPE to choose between replacing and appending. An upload
 * goes from the upload button through the permission check and the file picker to
 * onActivityResult, then to uploadTeamFile, then to uploadFileFinish, which saves the record with
 * uploadToServer. A long press goes through fileClck's dialog to presenter.delFile, and both
 * uploadServer and delFile put the list back into refresh.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.hy.libs.utils.Toasts;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.msg.TeamFileContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.api.msg.request.UploadFile;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.entity.msg.TeamFileEntity;
import com.ixdelio.ddsafety.data.entity.msg.UploadFileEntity;
import com.ixdelio.ddsafety.presenter.msg.TeamFilePresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.adapter.TeamFileAdapter;
import com.netease.nim.uikit.common.util.file.FileUtil;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;

/**
 * 描述:    群文件
 */
public class TeamFileActivity extends BaseActivity implements XRecyclerView.LoadingListener,TeamFileContract.View,TeamFileAdapter.OnFileLongListener {

    @Bind(R.id.xrv_file)
    XRecyclerView xrvFile;
    @Bind(R.id.title_enter)
    TextView titleEnter;
    private TeamFileAdapter adapter;
    /**
     * pageIndex is the last page requested, starting at 0. totalPages is total_pages from the
     * latest response. With total_pages 3, no-more is set only once onLoadMore has raised
     * pageIndex to 3.
     */
    private int totalPages=0,pageIndex=0;
    /**
     * Set to PULL_REFRESH or LOAD_MORE just before each request. It is -1 until one of them runs,
     * so the first request made from initUI is handled on the append path.
     */
    private int LOADING_TYPE=-1;
    /**
     * filename and size are taken when a file is picked and are read later by uploadFileFinish.
     */
    private String sessionid,filename;
    private long size;
    private TeamFilePresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_file);
    }

    @Override
    protected void initData() {

    }

    private void goRequest(String sessionid){
        // Each request asks for the page at pageIndex, with 10 files per page.
        presenter.getTeamFile(sessionid,pageIndex,10);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Ends whichever indicator the current request started.
        if(LOADING_TYPE== Constant.PULL_REFRESH){
            xrvFile.refreshComplete();
        }else {
            xrvFile.loadMoreComplete();
        }
        if (pageIndex == totalPages) {
            xrvFile.setNoMore(true);
        }
    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void initUI() {
        // The presenter must exist before the goRequest call below, because initData does nothing
        // here.
        basePresenter=presenter=new TeamFilePresenterImpl(this);
        setTitle("群文件");
        setRightTitle("上传", onClickListener);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        xrvFile.setLayoutManager(manager);
        xrvFile.setHasFixedSize(true);
        adapter=new TeamFileAdapter(this);
        xrvFile.setAdapter(adapter);
        adapter.setOnFileLongListener(this);
        // The team id comes from the "sessionId" extra and is used for every list, upload and
        // delete call.
        sessionid=getIntent().getStringExtra("sessionId");
        goRequest(sessionid);
        xrvFile.setLoadingMoreEnabled(true);
        xrvFile.setLoadingListener(this);
        xrvFile.setLoadingMoreProgressStyle(7);
        xrvFile.setRefreshProgressStyle(5);
        // With the loading listener already set, this starts a pull-refresh, which resets
        // pageIndex to 0 and reloads.
        xrvFile.setRefreshing(true);
    }

    /**
     * Passed to the picker as the current selection and replaced with a new list on each picker
     * result.
     */
    private ArrayList<String> docPaths = new ArrayList<>();
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The picker opens only when both read and write storage are granted; otherwise both
            // are requested with code 19.
            if (ContextCompat.checkSelfPermission(TeamFileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(TeamFileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // setMaxCount(1) is the last value set, so one file is picked at a time.
                FilePickerBuilder.getInstance().setMaxCount(10)
                        .setSelectedFiles(docPaths)
                        .setMaxCount(1)
                        .setActivityTheme(R.style.AppTheme)
                        .pickFile(TeamFileActivity.this);
            } else {
                ActivityCompat.requestPermissions(TeamFileActivity.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE },19);
            }

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result (read storage) decides whether the file picker opens, the same
        // picker as the upload button.
        if(requestCode==19){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FilePickerBuilder.getInstance().setMaxCount(10)
                        .setSelectedFiles(docPaths)
                        .setMaxCount(1)
                        .setActivityTheme(R.style.AppTheme)
                        .pickFile(TeamFileActivity.this);
            }else {
                Toasts.showShort(MApplication.getAppContext(),"请为叮叮开启文件权限");
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // 234: result of the file picker
        if (requestCode == 234&&null!=data) {
            // The picker may return no "SELECTED_DOCS" list or an empty one, and then path stays
            // null and nothing is uploaded.
            docPaths = new ArrayList<>();
            ArrayList<String> selected = data.getStringArrayListExtra("SELECTED_DOCS");
            if (selected != null) {
                docPaths.addAll(selected);
            }
            if(docPaths.size()>0){
                path=docPaths.get(0);
            }
            if (path == null) {
                return;
            }
            File file=new File(path);
            // Name and byte length are kept here because uploadFileFinish uses only the URL from
            // the upload response.
            filename=file.getName();
            size=file.length();
            presenter.uploadTeamFile(path);
        }
    }

    @Override
    public void onRefresh() {
        LOADING_TYPE= Constant.PULL_REFRESH;
        // A refresh starts over from page 0.
        pageIndex=0;
        goRequest(sessionid);
    }

    @Override
    public void onLoadMore() {
        LOADING_TYPE= Constant.LOAD_MORE;
        // Load-more advances the page before requesting it, so pageIndex is the page whose results
        // arrive next.
        pageIndex++;
        goRequest(sessionid);
    }

    @Override
    public void getFileFinish(TeamFileEntity teamFileEntity) {
        // A null result clears the list. A refresh replaces the items, a load-more appends them,
        // and both update totalPages.
        if(teamFileEntity==null){
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            xrvFile.refreshComplete();
        }else {
            if (LOADING_TYPE == Constant.PULL_REFRESH) {
                adapter.getItems().clear();
                adapter.getItems().addAll(teamFileEntity.getFile());
                adapter.notifyDataSetChanged();
                totalPages = teamFileEntity.getTotal_pages();
                xrvFile.refreshComplete();
            } else {
                adapter.getItems().addAll(teamFileEntity.getFile());
                adapter.notifyDataSetChanged();
                totalPages = teamFileEntity.getTotal_pages();
                xrvFile.loadMoreComplete();
            }
        }
    }

    @Override
    public void uploadFileFinish(UploadFileEntity uploadFileEntity) {
        // Builds the record that links the uploaded URL to this team, using the name and size
        // saved when the file was picked; status is the file's extension in lower case.
        UploadFile uploadFile=new UploadFile();
        uploadFile.setType(false);
        uploadFile.setTo(sessionid);
        uploadFile.setSize(size);
        uploadFile.setFile_name(filename);
        uploadFile.setStatus(FileUtil.getExtensionName(filename).toLowerCase());
        uploadFile.setFile_url(uploadFileEntity.getUrl());
        presenter.uploadToServer(uploadFile);
    }

    @Override
    public void uploadServer() {
        // Putting the list into refresh reloads it from page 0 so the new file appears.
        xrvFile.setRefreshing(true);
    }

    @Override
    public void delFile() {
        xrvFile.setRefreshing(true);
    }

    @Override
    public void fileClck(final String id) {
        AlertDialog.Builder dialog=new AlertDialog.Builder(this);
        dialog.setMessage("确定删除这个文件吗");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                presenter.delFile(AccessTokenCache.get().getAccid(),sessionid,id);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel only closes the dialog and leaves the file in place.
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }
}
