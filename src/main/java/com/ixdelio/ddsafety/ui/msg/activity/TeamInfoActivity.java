/*
 * Shows one team's profile (icon, name, number, introduction, member count, and the current user's
 * alias) and turns taps into team-management requests to a single TeamAboutPresenterImpl, which
 * reports back through the view callbacks. The administrator string in the team detail ("1", "2"
 * or "3") sets which rows are shown and which actions are allowed. Member operations follow one
 * round trip: controlType is set, a picker screen is started with request code 10001, and
 * onActivityResult reads the picked users from the shared Constant.entitys list and sends the
 * request that matches controlType. Successful changes trigger a fresh query so the screen redraws
 * with the new data.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.Manifest;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.work.TeamAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.data.entity.team.TeamDetailEntity;
import com.ixdelio.ddsafety.presenter.work.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.adapter.TeamUserAdapter2;
import com.ixdelio.ddsafety.ui.work.team.AddUserActivity;
import com.ixdelio.ddsafety.util.Bimp;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.util.FileUtils;
import com.ixdelio.ddsafety.widget.AlertDialog;
import com.ixdelio.ddsafety.widget.InputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队资料
 */
public class TeamInfoActivity extends BaseActivity implements TeamAboutContract.FindTeamUserView2,
        TeamAboutContract.QueryTeamView, AdapterView.OnItemClickListener, TeamAboutContract.TeamAddPeopleView,
        TeamAboutContract.TeamKickView, TeamAboutContract.UpdateTeamView, TextView.OnEditorActionListener, TeamAboutContract.ExitTeamView,
        View.OnClickListener {
    /**
     * Request code for the photo picker opened by selectImgs; onActivityResult looks for it to
     * upload the picked picture as the team icon.
     */
    private static final int REQUEST_CAMERA_CODE = 11;//调用照相机返回
    @Bind(R.id.tv_team_name)
    TextView tvTeamName;
    @Bind(R.id.tv_team_id)
    TextView tvTeamId;
    @Bind(R.id.gv_user)
    GridView gvUser;
    @Bind(R.id.tv_team_detail)
    TextView tvTeamDetail;
    @Bind(R.id.iv_team_icon)
    ImageView ivTeamIcon;
    @Bind(R.id.tv_user_count)
    TextView tvUserCount;
    @Bind(R.id.tv_user_count2)
    TextView tvUserCount2;
    @Bind(R.id.layout_user)
    LinearLayout layoutUser;
    @Bind(R.id.et_nick_name)
    EditText et_nick_name;
    @Bind(R.id.layout_set_admin)
    RelativeLayout layout_set_admin;
    @Bind(R.id.layout_move_admin)
    RelativeLayout layoutMoveAdmin;
    @Bind(R.id.layout_set_master)
    RelativeLayout layout_set_master;
    @Bind(R.id.tv_set_master)
    TextView tvSetMaster;
    @Bind(R.id.btn_exit)
    Button btnExit;
    @Bind(R.id.layout_team_name)
    RelativeLayout layoutTeamName;

    private TeamAboutPresenterImpl teamPresenter;
    private String teamId;
    private String groupNumber;
    private TeamUserAdapter2 userAdapter;
    private boolean isAdd;
    /**
     * Holds the member operation in progress while a picker screen is open. onActivityResult reads
     * it to decide which presenter call to make, so it has to be set before
     * startActivityForResult.
     */
    private int controlType;//选择联系人在行为-0为拉人，1为踢人,2为设置管理员,3为队长转让,4为移除管理员
    private final int ADD_USER = 0;//拉人
    private final int DEL_USER = 1;//踢人
    private final int MOVE_MANAGER = 4;//移除管理员
    private final int ADD_MANAGER = 2;//设置管理员
    private final int CAPTAIN_TRANFER = 3;//队长转让
    /**
     * Set from the team detail in showUserTypeUI and null until queryTeamSuccess first arrives;
     * several click branches return early while it is null.
     */
    private String userType;  //成员类型，"3"为普通成员
    /**
     * Built once in showDelDialog and reused; only its message text changes between quit and
     * disband.
     */
    private AlertDialog delDialog;

    public TeamInfoActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("团队资料");
        gvUser.setAdapter(userAdapter = new TeamUserAdapter2());
        gvUser.setOnItemClickListener(this);
        et_nick_name.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {
        // The activity implements every view contract the presenter needs, so it is passed once
        // for each. The same object is also stored as basePresenter for BaseActivity.
        basePresenter = teamPresenter = new TeamAboutPresenterImpl(this, this, this, this, this, this);
        teamId = getIntent().getStringExtra("teamId");
        teamPresenter.queryTeam(teamId);
        // The same findTeamUser2 arguments are used again after every membership change, so the
        // member list is always reloaded the same way.
        teamPresenter.findTeamUser2(0, 1000, teamId, 0);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void findTeamUserSuccess(List<FriendEntity> list) {
        // The full list goes into the shared Constant.teamUsers, while the grid gets at most the
        // first three entries. For example, with 5 members the text reads "成员：5名" and only members
        // 0 to 2 are shown; with 3 or fewer, the same list object is handed to the adapter.
        Constant.teamUsers = list;
        tvUserCount.setText("成员：" + list.size() + "名");
        tvUserCount2.setText(list.size() + "名成员");
        List<FriendEntity> lists = new ArrayList<>();
        if (list.size() > 3) {
            for (int i = 0; i < 3; i++) {
                lists.add(list.get(i));
            }
        } else {
            lists = list;
        }
        userAdapter.setList(lists);
    }


    @Override
    public void queryTeamSuccess(TeamDetailEntity teamDetailEntity, String groupNumber) {
        // groupNumber is stored before showUserTypeUI runs, because the type "3" branch reads it
        // to decide whether the set-master row is visible.
        this.groupNumber = groupNumber;
        GlideShowImageUtils.displayCircleNetImage(this, teamDetailEntity.getPhoto(), ivTeamIcon, R.mipmap.head);
        tvTeamName.setText(teamDetailEntity.getName());
        tvTeamId.setText("团队ID：" + teamDetailEntity.getNumber());
        tvTeamDetail.setText(teamDetailEntity.getIntroduce());
        et_nick_name.setText(teamDetailEntity.getAlias());
        showUserTypeUI(teamDetailEntity);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        teamPresenter.queryTeam(teamId);//再次查看团队接口，刷新头像
    }

    /**
     * Switches on the raw administrator string. Type "1" makes the name row and the management
     * rows visible, makes the icon clickable, and shows "解散团队" on the exit button. Type "2" hides
     * all three management rows. Type "3" hides the admin rows and shows set-master only when
     * groupNumber is non-empty. Any other value leaves the views unchanged.
     */
    private void showUserTypeUI(TeamDetailEntity teamDetailEntity) {
        userType = teamDetailEntity.getAdministrator();
        switch (teamDetailEntity.getAdministrator()) {
            case "2":
                userAdapter.setAdd(true);
                btnExit.setText("退出团队");
                layout_set_master.setVisibility(View.GONE);
                layout_set_admin.setVisibility(View.GONE);
                layoutMoveAdmin.setVisibility(View.GONE);
                break;
            case "1":
                layoutTeamName.setVisibility(View.VISIBLE);
                ivTeamIcon.setOnClickListener(this);
                btnExit.setText("解散团队");
                userAdapter.setAdd(true);
                layout_set_admin.setVisibility(View.VISIBLE);
                // Putting "队长" into this label is what makes the set-master click in onClick start
                // a captain-transfer pick instead of opening ChangeOwnerActivity.
                tvSetMaster.setText("队长转移");
                layout_set_admin.setVisibility(View.VISIBLE);
                layoutMoveAdmin.setVisibility(View.VISIBLE);
                break;
            case "3"://普通成员
                btnExit.setText("退出团队");
                layout_set_master.setVisibility(View.VISIBLE);
                if (EmptyUtils.isNotEmpty(groupNumber)) {
                    layout_set_master.setVisibility(View.VISIBLE);
                } else {
                    layout_set_master.setVisibility(View.GONE);
                }
                layout_set_admin.setVisibility(View.GONE);
                layoutMoveAdmin.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.btn_exit, R.id.layout_user, R.id.layout_introduce, R.id.layout_set_master, R.id.layout_set_admin, R.id.layout_move_admin, R.id.layout_team_name})
    @Override
    public void onClick(View view) {
        // The branches for the member list and the introduction only fill this intent; it is
        // started with request code 10001 after the switch.
        Intent it = null;
        switch (view.getId()) {
            case R.id.iv_team_icon:
                if (userType.equals("3")) {
                    showError("普通成员不能修改团队头像");
                    return;
                }
                // On API 23 and up, the camera and storage permissions are checked at runtime. If
                // either is missing, both are requested with code 19, and
                // onRequestPermissionsResult opens the picker once the result comes back.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        //有权限，调用拍照或相册
                        selectImgs();
                    } else {
                        ActivityCompat.requestPermissions(TeamInfoActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                                19);
                    }
                } else {
                    selectImgs();
                }
                break;
            case R.id.layout_user:
                if (userType == null) {
                    return;
                }
                if (userType.equals("3")) {
                    showError("普通成员无法查看团队成员");
                    return;
                }
                it = new Intent(this, AddUserActivity.class);
                it.putExtra("teamId", teamId);
                it.putExtra("title", "团队成员");
                it.putExtra("isRead", true);
                break;
            case R.id.layout_introduce:
                if (userType == null) {
                    return;
                }
                if (!userType.equals("3")) {
                    it = new Intent(this, TeamIntroduceActivity.class);
                    it.putExtra("teamId", teamId);
                    it.putExtra("introduce", tvTeamDetail.getText().toString());
                } else {
                    showError("您没有修改的权限");
                }
                break;
            case R.id.layout_set_master://设置队长
                // The label contains "队长" only when type "1" set it to "队长转移". In that case a
                // single-select pick starts a captain transfer; otherwise groupNumber is passed to
                // ChangeOwnerActivity.
                if (tvSetMaster.getText().toString().contains("队长")) {
                    controlType = CAPTAIN_TRANFER;//改变控制类型的状态
                    Intent masterIt = new Intent(this, AddUserActivity.class);
                    masterIt.putExtra("teamId", teamId);
                    masterIt.putExtra("isUpdateAdminOrMain", true);
                    masterIt.putExtra("isOneSelect", true);
                    masterIt.putExtra("title", "队长转移");
                    startActivityForResult(masterIt, 10001);
                } else {
                    Bundle bunOwner = new Bundle();
                    bunOwner.putString("sessionId", groupNumber);
                    bunOwner.putString("teamType", "0");
                    bunOwner.putBoolean("isOne", true);
                    JumpUtil.overlay(this, ChangeOwnerActivity.class, bunOwner);
                }
                break;
            case R.id.layout_set_admin: //设置管理员
                controlType = ADD_MANAGER;//改变控制类型的状态
                Intent adminIt = new Intent(this, AddUserActivity.class);
                adminIt.putExtra("teamId", teamId);
                adminIt.putExtra("isUpdateAdminOrMain", true);
                adminIt.putExtra("title", "设置管理员");
                startActivityForResult(adminIt, 10001);
                break;
            case R.id.layout_move_admin://移除管理员

                controlType = MOVE_MANAGER;//改变控制类型的状态
                Intent mIt = new Intent(this, AddUserActivity.class);
                mIt.putExtra("teamId", teamId);
                mIt.putExtra("isUpdateAdminOrMain", true);
                mIt.putExtra("title", "移除管理员");
                startActivityForResult(mIt, 10001);
                break;
            case R.id.layout_team_name:
                // InputDialog keeps its text in static state: InputDialog.getText() reads the new
                // team name, and setEtNull clears it after either button so the next dialog starts
                // empty. The name is the third argument of updateTeamInfo, with null for the other
                // fields.
                InputDialog inputDialog = new InputDialog(this).builder()
                        .setCancelable(false)
                        .setTitle("提示")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                teamPresenter.updateTeamInfo(teamId, null, InputDialog.getText(), null);
                                InputDialog.setEtNull();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InputDialog.setEtNull();
                            }
                        });
                inputDialog.show();
                break;
            case R.id.btn_exit:

                if (userType == null) {
                    return;
                }
                // Any type other than "1" is asked to confirm quitting; type "1" is asked to
                // confirm disbanding.
                if (!userType.equals("1")) {
                    showDelDialog("是否退出团队");
                } else {
                    showDelDialog("是否解散团队");
                }
                break;
            // showDelDialog registers this activity as the positive-button listener, so the
            // confirm tap has none of the ids above and lands here. The same userType test then
            // chooses between quitting and disbanding.
            default://确认对话框的确定按钮
                if (!userType.equals("1")) {
                    teamPresenter.quitTeam(teamId);//退出团队
                } else {
                    teamPresenter.disbandTeam(teamId);//解散团队
                }
                break;
        }
        if (it != null) {
            startActivityForResult(it, 10001);
        }
    }

    private void selectImgs() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // Multi-select mode with a cap of 1 returns the pick as a list under "select_result",
        // which onActivityResult reads at index 0.
        intent.setSelectModel(SelectModel.MULTI);
        intent.setMaxTotal(1);// 最多选择照片数量
        intent.setShowCarema(true); // 是否显示拍照
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only code 19, the request sent from the icon click. The picker opens if the
        // first result is granted; otherwise a toast asks for the album permission.
        if (requestCode == 19) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限申请成功
                selectImgs();
            } else {
                Toasts.showShort(MApplication.getAppContext(), "请开启相册权限");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent it = null;
        // The last two grid positions act as the kick and invite tiles. A tap on either does
        // nothing unless the adapter's add flag is on; that flag is set in showUserTypeUI for
        // types "1" and "2". Any other position starts nothing.
        if (i == userAdapter.getCount() - 1) {
            if (!userAdapter.isAdd())
                return;
            controlType = DEL_USER;//改变控制类型的状态
            it = new Intent(this, AddUserActivity.class);
            it.putExtra("teamId", teamId);

            it.putExtra("title", "团队踢人");
        } else if (i == userAdapter.getCount() - 2) {
            if (!userAdapter.isAdd())
                return;
            controlType = ADD_USER;//改变控制类型的状态
            it = new Intent(this, AddUserActivity.class);
            it.putExtra("title", "团队邀人");
        }
        if (it != null) {
            startActivityForResult(it, 10001);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All member pickers return under 10001. The picked users are read from the shared
        // Constant.entitys rather than from the result intent, and nothing is sent if that list is
        // empty.
        if (requestCode == 10001) {
            if (EmptyUtils.isNotEmpty(Constant.entitys)) {
                List<String> uIds = new ArrayList<>();
                for (FriendEntity entity : Constant.entitys) {
                    uIds.add(entity.getUid());
                }
                switch (controlType) {
                    case ADD_USER:
                        teamPresenter.teamAddPeople(teamId, uIds);
                        break;
                    case DEL_USER:
                        teamPresenter.teamKick(teamId, uIds);
                        break;
                    case ADD_MANAGER://设置管理员
                        teamPresenter.addTeamManager(teamId, uIds);
                        break;
                    case CAPTAIN_TRANFER://队长转让
                        // The captain-transfer pick is opened in single-select mode, so only the
                        // first picked uid is sent.
                        teamPresenter.captainRranfer(teamId, uIds.get(0));//只能选择一个人
                        break;
                    case MOVE_MANAGER://移除管理员
                        teamPresenter.removeTeamManager(teamId, uIds);
                        break;
                }
                // Clearing the shared list stops the next 10001 result from sending the same users
                // again under a different controlType.
                Constant.entitys.clear();
            }
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {//相机返回
            //调用照相后返回照片并上传
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            if (list.size() > 0) {
                String filePath = list.get(0);
                // The picked image is compressed and saved again under a name made from the
                // current time in milliseconds, and the presenter uploads that copy.
                Bitmap bitmap = Bimp.compressImageFromFile(filePath);
                filePath = FileUtils.saveBitmap2(bitmap, String.valueOf(System.currentTimeMillis()));
                teamPresenter.teamIcon(teamId, filePath);
            }
        }
    }


    @Override
    public void teamAddPeopleSuccess() {
        showError("操作成功");
        // After an invite, only the member list is reloaded; the team detail does not change.
        teamPresenter.findTeamUser2(0, 1000, teamId, 0);
    }

    @Override
    public void teamKickSuccess() {
        showError("操作成功");
        teamPresenter.findTeamUser2(0, 1000, teamId, 0);
    }

    @Override
    public void updateTeamSuccess() {
        showError("操作成功");
        // Both queries are repeated, since a team update can change detail fields as well as
        // membership.
        teamPresenter.queryTeam(teamId);
        teamPresenter.findTeamUser2(0, 1000, teamId, 0);
    }

    @Override
    public void updateTeamFailure(String code) {

    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Runs on any editor action from the alias field and saves the trimmed text with the
        // current account's accid. Returning false leaves the keyboard's default handling in
        // place.
        teamPresenter.updateTeamAlias(teamId, et_nick_name.getText().toString().trim(), AccessTokenCache.get().getAccid());
        return false;
    }


    @Override
    public void exitTeamSuccess() {
        showError("操作成功");
        // TeamMsgActivity is closed along with this screen, since the user has left or disbanded
        // the team.
        MApplication.getInstance().appManager.finishActivity(TeamMsgActivity.class);
        finish();
    }

    private void showDelDialog(String msg) {
        // The dialog is built only on first use and reused afterwards. The cancel button's
        // listener does nothing, so it only closes the dialog.
        if (delDialog == null) {
            delDialog = new AlertDialog(this).builder();
            delDialog.setCancelable(false);
            delDialog.setTitle("提示")
                    .setPositiveButton("确定", this)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
        }
        delDialog.setMsg(msg);
        delDialog.show();
    }
}
