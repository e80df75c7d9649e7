/*
 * Shows one report, fetched by the intent's "id" extra. initUI reads the isPush and isDraft flags
 * to pick the title, the delete button and the "save as draft" action, and creates the two grid
 * adapters that reportDetailSuccess later fills. Tapping a file or picture stores its URL in
 * fileUrl and opens a bottom popup whose buttons open a viewer or hand the URL to another app, so
 * fileUrl is the state shared between a tap and the popup. The delete button and the "save as
 * draft" title action send presenter requests, and both report back through
 * controlReportingSuccess.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.work.ReportingAboutContract;
import com.ixdelio.ddsafety.data.entity.work.NoticeEntity;
import com.ixdelio.ddsafety.data.entity.work.ReportingDetailEntity;
import com.ixdelio.ddsafety.presenter.work.ReportingAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.PdfLookActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.activity.FileSeeActivity;
import com.ixdelio.ddsafety.util.FileShowAdapter2;
import com.ixdelio.ddsafety.widget.MyGridView;
import com.netease.nim.uikit.common.util.file.FileUtil;

/**
 * 上报详情
 */

public class ReportingDetailActivity extends BaseActivity implements ReportingAboutContract.ReportDetailView, ReportingAboutContract.ControlReportingView, View.OnClickListener {


    @Bind(R.id.et_title)
    TextView tvTitle;
    @Bind(R.id.et_content)
    TextView tvContent;
    @Bind(R.id.tv_team)
    TextView tvTeam;
    @Bind(R.id.gv_picture)
    MyGridView gvPicture;
    @Bind(R.id.gv_file)
    MyGridView gvFile;
    @Bind(R.id.bt_delete)
    Button btDelete;
    /**
     * Created in initUI; reportDetailSuccess assumes both exist before it calls setData.
     */
    private FileShowAdapter2 fileAdapter;
    private FileShowAdapter2 pictureAdapter;
    private boolean isPush;
    /**
     * URL of the most recently tapped item; the popup's look and download buttons read it when
     * pressed.
     */
    private String fileUrl;
    /**
     * Built lazily on the first tap and reused afterwards.
     */
    private PopupWindow pop;
    private LinearLayout ll_popup;
    private boolean isDraft = false;
    /**
     * Also stored in basePresenter in initData.
     */
    private ReportingAboutPresenterImpl reportingPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporting_detail);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        isPush = getIntent().getBooleanExtra("isPush", false);
        isDraft = getIntent().getBooleanExtra("isDraft", false);

        // isDraft takes precedence: a draft shows the delete button and no right title whatever
        // isPush says. Only a received report (both flags false) gets the "save as draft" right
        // title, whose tap lands in onClick.
        if (isDraft) {
            setTitle("草稿");
            btDelete.setVisibility(View.VISIBLE);
        } else {
            btDelete.setVisibility(View.GONE);
            if (isPush) {
                setTitle("发送的上报");
            } else {
                setRightTitle("存为草稿", this);
                setTitle("收到的上报");
            }
        }

        // The adapter is assigned to the field inside the setAdapter call. The click listener
        // reads fileAdapter only when tapped, so the field is already set by then.
        gvFile.setAdapter(fileAdapter = new FileShowAdapter2(this, new AbstractRecyclerViewAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                showFile(fileAdapter.getItem(position));
            }
        }));

        gvPicture.setAdapter(pictureAdapter = new FileShowAdapter2(this, new AbstractRecyclerViewAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                showFile(pictureAdapter.getItem(position));
            }
        }));

        fileAdapter.setLook(true);
        pictureAdapter.setLook(true);

    }

    /**
     * Throws if item is null. Otherwise it records the URL before showing the popup, so the popup
     * buttons act on this item.
     */
    private void showFile(NoticeEntity.FileBean item) {
        fileUrl = item.getHead_url();
        //弹出文件操作选项
        if (pop == null) {
            initPopView();
        }
        // The popup is anchored to the bottom of the window at full width.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * A path whose extension string contains ".pdf" opens in PdfLookActivity. Any other extension
     * containing the letter "g" gets filetype 2, for example "jpg", "png" or "gif". Everything
     * else gets 1, for example "docx".
     */
    private void lookFile(String path) {
        String ext = FileUtil.getExtensionName(path);
        if (ext.contains(".pdf")) {
            Intent it = new Intent(this, PdfLookActivity.class);
            it.putExtra("fileurl", path);
            startActivity(it);
        } else {

            Bundle bundle = new Bundle();
            bundle.putString("fileurl", path);

            if (ext.contains("g")) {
                bundle.putInt("filetype", 2);
            } else {
                bundle.putInt("filetype", 1);
            }

            JumpUtil.overlay(ReportingDetailActivity.this, FileSeeActivity.class, bundle);

        }
    }

    /**
     * Nothing is downloaded here. The URL goes to whichever installed app handles a browsable VIEW
     * intent, usually a browser.
     */
    private void downloadFile(String path) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse(path));
        startActivity(intent);
    }

    private void initPopView() {
        pop = new PopupWindow();
        View view = getLayoutInflater().inflate(R.layout.popuview_file_control_type, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background drawable lets outside touches and the back key dismiss the popup
        // on older Android versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        // Tapping the surrounding area or cancel only dismisses the popup. Look and download act
        // on fileUrl first and then dismiss it.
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
    protected void initData() {
        basePresenter = reportingPresenter = new ReportingAboutPresenterImpl(this, this, 0);
        // The same "id" extra is reused by delClick and onClick; it is null if the caller did not
        // supply it.
        reportingPresenter.reportDetail(getIntent().getStringExtra("id"));
    }

    @Override
    protected void fillData() {

    }


    /**
     * getFile fills the file grid and getAttach fills the picture grid; the two lists are kept
     * apart.
     */
    @Override
    public void reportDetailSuccess(ReportingDetailEntity data) {
        tvTitle.setText(data.getTitle());
        tvContent.setText(data.getContent());
        fileAdapter.setData(data.getFile());
        pictureAdapter.setData(data.getAttach());
        tvTeam.setText(data.getName());
    }

    @OnClick(R.id.bt_delete)
    void delClick() {
        reportingPresenter.deleteDraft(getIntent().getStringExtra("id"));
    }

    /**
     * Shared by the delete and save-as-draft requests. It only shows a toast and neither closes
     * the screen nor reloads the data.
     */
    @Override
    public void controlReportingSuccess() {
        Toasts.show(ReportingDetailActivity.this, "操作成功", 0);
    }

    /**
     * Registered only as the right-title listener in received mode, so every call here means "save
     * as draft".
     */
    @Override
    public void onClick(View view) {
        reportingPresenter.reportToDraft(getIntent().getStringExtra("id"));
    }
}
