/*
 * Shows a team or a group from the intent and sends a request to join it. The "isDteam" extra
 * picks the mode, and with it which entity class is read from the "team" extra and which labels
 * are shown. In team mode the request goes to the REST ContactsApi with a required message, and in
 * group mode it goes to the NIM TeamService with an optional note. On success both paths close
 * AddDTeamActivity and AddTeamActivity through the app manager and then finish this screen. initUI
 * fills the shared id and teamNumber fields that the request methods read.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.contacts.ContactsApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.MyDTeamEntity;
import com.ixdelio.ddsafety.data.entity.contacts.MyTeamEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.trello.rxlifecycle.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请加入团队/群
 */

public class ApplyJoinTeamActivity extends BaseActivity {
    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.tiele_title)
    TextView tieleTitle;
    @Bind(R.id.im_team_pic)
    ImageView imTeamPic;
    @Bind(R.id.tv_team_name)
    TextView tvTeamName;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_team_number)
    TextView tvTeamNumber;
    @Bind(R.id.et_msg)
    EditText etMsg;
    @Bind(R.id.btn_apply)
    Button btnApply;
    private String id;
    private String teamNumber;
    @Bind(R.id.tv_bz)
    TextView tvBz;
    /**
     * Only one of myDTeamEntity and myTeamEntity is read from the intent, chosen by this flag; the
     * other stays null.
     */
    private boolean isDteam = false;
    private MyDTeamEntity.TeamBean myDTeamEntity;
    private MyTeamEntity myTeamEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_join_team);
    }

    @Override
    protected void initUI() {
        isDteam = getIntent().getBooleanExtra("isDteam", false);
        if (isDteam) {
            myDTeamEntity = (MyDTeamEntity.TeamBean) getIntent().getSerializableExtra("team");
        } else {
            myTeamEntity = (MyTeamEntity) getIntent().getSerializableExtra("team");
        }


        if (isDteam) {
            tieleTitle.setText("团队信息");
        } else {
            // Group mode replaces the message label and hint with remark wording, while team mode
            // keeps the layout's own texts.
            tieleTitle.setText("群信息");
            tvBz.setText("备注");
            etMsg.setHint("输入备注信息");
        }

        if (isDteam) {
            if (myDTeamEntity != null) {
                GlideShowImageUtils.displayCircleNetImage(getApplicationContext(), myDTeamEntity.getPhoto(), imTeamPic, R.mipmap.head);
                tvTeamName.setText(myDTeamEntity.getName());
                // id is sent by the REST team request, and teamNumber is the value sent to NIM as
                // the team id.
                id = myDTeamEntity.getId();
                teamNumber = myDTeamEntity.getNumber();
            }
        } else {
            if (myTeamEntity != null) {
                GlideShowImageUtils.displayCircleNetImage(getApplicationContext(), myTeamEntity.getGroup_detail().getPhoto(), imTeamPic, R.mipmap.head);
                tvTeamName.setText(myTeamEntity.getGroup_detail().getName());
                id = myTeamEntity.getGroup_detail().getId();
                teamNumber = myTeamEntity.getGroup_detail().getNumber();
            }

        }

        if (isDteam) {
            tvNumber.setText("团队ID:" + myDTeamEntity.getNumber());
            // Only team mode changes the button text, and only group mode shows a member count,
            // because myTeamEntity is set only in that mode.
            btnApply.setText("申请加入该团队");
        } else {
            tvNumber.setText("群号:" + myTeamEntity.getGroup_detail().getNumber());
        }
        if (myTeamEntity != null) {
            tvTeamNumber.setText("成员" + myTeamEntity.getCount() + "名");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }

    @OnClick({R.id.back_layout, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.btn_apply:
                if (isDteam) {//申请加入团队
                    // In team mode the trimmed message must not be empty, or a prompt to enter an
                    // organization name is shown. Group mode sends the trimmed text even when it
                    // is empty.
                    if (EmptyUtils.isNotEmpty(etMsg.getText().toString().trim())) {
                        goJoinDteam(etMsg.getText().toString().trim());
                    } else {
                        showError("请输入组织名称");
                    }

                } else {
                    goRequest(etMsg.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 申请加入团队
     *
     * @param groupName
     */
    private void goJoinDteam(String groupName) {
        showProgress("");
        ContactsApi contactsApi = RetrofitApiFactory.createApi(ContactsApi.class);
        // The call runs on the io scheduler and delivers on the main thread.
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so the callbacks
        // don't touch released views.
        contactsApi.applyJoinDteam(id, groupName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        hideProgress();
                        Toasts.showShort(getApplicationContext(), ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        hideProgress();
                        // errcode 0 means success. showError is reused to show the success text,
                        // and then the screens that led here are closed. Any other code shows the
                        // server's errmsg.
                        if (baseData.geterrcode() == 0) {
                            showError("操作成功");
                            MApplication.getInstance().appManager.finishActivity(AddDTeamActivity.class);
                            MApplication.getInstance().appManager.finishActivity(AddTeamActivity.class);
                            finish();
                        } else {
                            showError(baseData.geterrmsg());
                        }
                    }
                });


    }


    private void goRequest(String groupName) {
        showProgress("");
        // groupName is sent as the request's note text; the callbacks come through
        // RequestCallback.
        NIMClient.getService(TeamService.class).applyJoinTeam(teamNumber, groupName)  //申请加入群
                .setCallback(new RequestCallback<Team>() {

                    @Override
                    public void onSuccess(Team param) {
                        // Closes the two earlier add screens and then this one.
                        showError("操作成功");
                        MApplication.getInstance().appManager.finishActivity(AddDTeamActivity.class);
                        MApplication.getInstance().appManager.finishActivity(AddTeamActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        hideProgress();
                        // The toast texts tell these codes apart. 808 is treated as submitted and
                        // awaiting review, and 809 as already a member. Both disable the apply
                        // button so it can't be pressed again. Any other code is shown appended to
                        // a failure text.
                        if (code == 808) {
                            btnApply.setEnabled(false);
                            Toasts.showShort(getApplicationContext(), "申请成功等待审核");
                        } else if (code == 809) {
                            btnApply.setEnabled(false);
                            Toasts.showShort(getApplicationContext(), "您已经在群里了");
                        } else {
                            Toasts.showShort(getApplicationContext(), "申请失败" + code);
                        }

                    }

                    @Override
                    public void onException(Throwable exception) {
                        // An exception from the SDK is shown as its message in a toast after the
                        // progress is hidden.
                        hideProgress();
                        Toasts.showShort(getApplicationContext(), exception.getMessage());
                    }
                });
    }
}
