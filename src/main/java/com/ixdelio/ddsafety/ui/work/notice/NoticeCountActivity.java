/*
 * Shows one notice, looked up by the "id" intent extra, and either lets the user confirm it or,
 * when "isPush" is true, lists which team members have confirmed it. initData creates the
 * presenter and requests the detail. The presenter calls back into noticeDetailSuccess, which
 * fills the header, builds the file and picture grids and, in push mode, asks for the feedback
 * list; that callback splits members into two grids. Tapping a file stores its URL in fileUrl and
 * opens a bottom popup, built on first use, whose view and download actions read that field.
 */
package com.ixdelio.ddsafety.ui.work.notice;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.DateUtil;
import com.hy.libs.utils.JumpUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.work.NoticeAboutContract;
import com.ixdelio.ddsafety.data.entity.work.FeedbackListEntity;
import com.ixdelio.ddsafety.data.entity.work.NoticeEntity;
import com.ixdelio.ddsafety.presenter.work.NoticeAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.PdfLookActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.activity.FileSeeActivity;
import com.ixdelio.ddsafety.ui.msg.session.SessionHelper;
import com.ixdelio.ddsafety.util.FileShowAdapter2;
import com.ixdelio.ddsafety.widget.MyGridView;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeCountActivity extends BaseActivity implements NoticeAboutContract.NoticeDetailView
        , NoticeAboutContract.ConfirmNoticeView, NoticeAboutContract.FeedbackListView, AdapterView.OnItemClickListener, View.OnClickListener, NoticeAboutContract.ControlNoticeView {

    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sponsor)
    TextView tvSponsor;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.gv_file)
    MyGridView gvFile;
    @Bind(R.id.gv_picture)
    MyGridView gvPicture;
    @Bind(R.id.tv_confirm_count)
    TextView tvConfirmCount;
    @Bind(R.id.gv_confirm_user)
    MyGridView gvConfirmUser;
    @Bind(R.id.tv_notconfirm_count)
    TextView tvNotconfirmCount;
    @Bind(R.id.gv_notconfirm_user)
    MyGridView gvNotconfirmUser;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.layout_confirm)
    LinearLayout layoutConfirm;
    @Bind(R.id.layout_user_list)
    LinearLayout layoutUserList;

    private FileShowAdapter2 fileAdapter;
    private FileShowAdapter2 pictureAdapter;
    private PopupWindow pop;
    private LinearLayout ll_popup;
    /**
     * URL of the most recently tapped attachment. The popup's buttons read it when they are
     * clicked, not when the popup was built, so one popup serves every file.
     */
    private String fileUrl;

    private NoticeAboutPresenterImpl noticePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_count);
        // Binding must follow setContentView, because every bound view is a required lookup in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("通知统计");

    }

    @Override
    @OnClick(R.id.bt_confirm)
    public void onClick(View v) {
        // Any id other than bt_confirm, such as the listener handed to setRightTitle in initData,
        // saves the notice as a draft.
        if (v.getId() == R.id.bt_confirm)
            noticePresenter.confirmNotice(getIntent().getStringExtra("id"));
        else
            noticePresenter.noticeToDraft(getIntent().getStringExtra("id"));

    }

    @Override
    protected void initData() {
        // The activity is passed four times because it implements the detail, confirm,
        // feedback-list and control view contracts, so one presenter serves all the callbacks
        // below.
        basePresenter = noticePresenter = new NoticeAboutPresenterImpl(this, this, this, this);
        noticePresenter.noticeDetail(getIntent().getStringExtra("id"));

        // Push mode shows the member lists and hides the confirm area. The other branch shows the
        // confirm area and offers the draft action in the title bar.
        if (getIntent().getBooleanExtra("isPush", false)) {//进入统计页
            layoutUserList.setVisibility(View.VISIBLE);
            layoutConfirm.setVisibility(View.GONE);
        } else {//进入查看详情
            setRightTitle("存为草稿",this);
            layoutConfirm.setVisibility(View.VISIBLE);
            layoutUserList.setVisibility(View.GONE);
        }

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void noticeDetailSuccess(NoticeEntity.ListBean info) {
        GlideShowImageUtils.displayCircleNetImage(this, info.getPhoto(), ivIcon, R.mipmap.default_error);
        tvSponsor.setText("发起人:" + info.getName() + " " + info.getNick_name());
        // create_time is scaled by 1000L as a long, so a value of 1,600,000,000 becomes
        // 1,600,000,000,000 without int overflow before it is formatted as year-month-day.
        tvDate.setText("发起时间:" + DateUtil.formatDateTime(info.getCreate_time() * 1000L, "yyyy-MM-dd"));
        tvName.setText(info.getTitle());
        tvDetail.setText(info.getContent());

        // The listeners read the fileAdapter and pictureAdapter fields, so they resolve positions
        // against the adapters assigned here. Both grids route taps into showFile.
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
        fileAdapter.setData(info.getFile());
        pictureAdapter.setData(info.getAttach());
        fileAdapter.setLook(true);
        pictureAdapter.setLook(true);
        // A feedback value of 0 greys the confirm button, relabels it and disables it, so the
        // notice cannot be confirmed twice. Any other value leaves the button active.
        if (info.getFeedback() == 0) {//是否反馈了
            btConfirm.setBackgroundResource(R.drawable.shape_radius4dp_color55000000_bg);
            btConfirm.setText("已确认");
            btConfirm.setEnabled(false);
        }

        if (getIntent().getBooleanExtra("isPush", false)) {//进入统计页去加载成员数

            // The member list needs the team id that arrives with the detail, so it can only be
            // requested from inside this callback.
            noticePresenter.feedbackList(getIntent().getStringExtra("id"), info.getTeam_id());
        }
    }

    /**
     * 查看或下载文件
     */
    private void showFile(NoticeEntity.FileBean bean) {
        // The URL is stored before the popup is shown because the popup's buttons read fileUrl
        // when clicked.
        fileUrl = bean.getHead_url();
        if (pop == null)
            initPopView();
        // The popup is anchored to the decor view at the bottom edge with zero offsets, and its
        // width is set to match the parent.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void confirmNoticeSuccess() {
        showError("操作成功");
        // A successful confirm closes the screen. The control callbacks below only show a message.
        finish();
    }

    @Override
    public void feedbackListSuccess(List<FeedbackListEntity> entities) {
        List<FeedbackListEntity> confirmList, notConfirmList;
        confirmList = new ArrayList<>();
        notConfirmList = new ArrayList<>();
        // Feedback 0 counts as confirmed and anything else as not confirmed. With 5 entries of
        // which 3 are 0, the labels read (3/5) confirmed and (2/5) not confirmed; an empty list
        // gives (0/0) on both.
        for (FeedbackListEntity entity : entities) {
            if (entity.getFeedback() == 0)//已确认
                confirmList.add(entity);
            else
                notConfirmList.add(entity);
        }
        tvNotconfirmCount.setText("未确定的成员(" + notConfirmList.size() + "/" + entities.size() + ")");
        tvConfirmCount.setText("已确定的成员(" + confirmList.size() + "/" + entities.size() + ")");
        gvConfirmUser.setAdapter(new LeaguerAdapter(confirmList));
        gvNotconfirmUser.setAdapter(new LeaguerAdapter(notConfirmList));
        // Both grids share this activity as their item listener, and onItemClick tells them apart
        // by the parent's id.
        gvConfirmUser.setOnItemClickListener(this);
        gvNotconfirmUser.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each branch reads the tapped member from its own grid's adapter and opens a one-to-one
        // chat with that member's accid.
        if (parent.getId() == R.id.gv_confirm_user)
            SessionHelper.startP2PSession(MApplication.getAppContext(), ((LeaguerAdapter) gvConfirmUser.getAdapter()).getItem(position).getAccid());
        else
            SessionHelper.startP2PSession(MApplication.getAppContext(), ((LeaguerAdapter) gvNotconfirmUser.getAdapter()).getItem(position).getAccid());
    }

    private void initPopView() {
        pop = new PopupWindow();
        // 设置布局文件
        View view = getLayoutInflater().inflate(R.layout.popuview_file_control_type, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, together with the focusable and outside-touchable settings, lets
        // a touch outside the popup dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
        TextView tv_download = (TextView) view.findViewById(R.id.tv_download);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        // 点击背景区域
        parent.setOnClickListener(new View.OnClickListener() {
            // Tapping the area around the action list dismisses the popup without acting on the
            // file.
            public void onClick(View v) {
                // 销毁弹出框
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // 查看按钮
        tv_look.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Acts on the URL first, then dismisses the popup and stops the container's
                // animation.
                lookFile(fileUrl);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // 下载按钮
        tv_download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                downloadFile(fileUrl);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // 取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    /**
     * 查看文件
     */
    private void lookFile(String fileurl) {
        // Routing depends on the extension text. One containing ".pdf" opens the PDF viewer.
        // Otherwise an extension containing the letter g, such as "jpg" or "png", is sent as file
        // type 2, and any other, such as "doc", as type 1.
        String ext = FileUtil.getExtensionName(fileurl);
        if (ext.contains(".pdf")) {
            Intent it = new Intent(this, PdfLookActivity.class);
            it.putExtra("fileurl", fileurl);
            startActivity(it);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("fileurl", fileurl);
            if (ext.contains("g"))
                bundle.putInt("filetype", 2);
            else
                bundle.putInt("filetype", 1);
            JumpUtil.overlay(this, FileSeeActivity.class, bundle);
        }
    }

    private void downloadFile(String fileurl) {
        // A VIEW intent with the BROWSABLE category hands the URL to an app that can open links.
        // startActivity throws if no installed app matches.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(fileurl));
        startActivity(intent);
    }

    @Override
    public void controlNoticeSuccess() {
        // Only shows a message and keeps the screen open, unlike confirmNoticeSuccess.
        showError("操作成功");
    }

    @Override
    public void controlNoticeFailure(String error) {
        showError(error);
    }
}
