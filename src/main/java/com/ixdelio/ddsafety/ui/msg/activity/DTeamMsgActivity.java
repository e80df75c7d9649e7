/*
 * Shows and edits one team chat's settings: its name, photo, announcement, member avatars, the
 * user's own nickname and the user's role. On each onResume it loads team details from the app
 * server through TeamMsgPresenterImpl, which answers in getTeamMsg. It also loads the user's own
 * member record from the NIM TeamService, which sets isOwner and isAdmin and hides the rows the
 * role may not use. Clicks reach onViewClicked, which opens edit dialogs or sub-screens, and their
 * results come back through request codes or through static lists on Constant. A new team photo
 * goes through the picker, the system crop screen, CompressImagesPresenterImpl and an upload
 * before the team record is updated with the new URL.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.hy.libs.utils.Files;
import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.msg.CompressImgsContract;
import com.ixdelio.ddsafety.contract.msg.GetTeamMessageContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.data.entity.msg.TeamMemberEntity;
import com.ixdelio.ddsafety.data.entity.msg.TeamMsgEntity;
import com.ixdelio.ddsafety.data.entity.msg.UploadFileEntity;
import com.ixdelio.ddsafety.data.event.msg.DeleteRecent;
import com.ixdelio.ddsafety.presenter.msg.CompressImagesPresenterImpl;
import com.ixdelio.ddsafety.presenter.msg.TeamMsgPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.MainActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.adapter.TeamMsgUserAdapter;
import com.ixdelio.ddsafety.util.FileUtils;
import com.ixdelio.ddsafety.widget.ChangeOwnerDialog;
import com.ixdelio.ddsafety.widget.DialogSureInterface;
import com.ixdelio.ddsafety.widget.WriteDialog;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the team-data and image-compression presenters, as the listener for the
 * member grid's add and delete taps, and as a focus listener for the two editable text rows.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class DTeamMsgActivity extends BaseActivity implements GetTeamMessageContract.View, TeamMsgUserAdapter.OnAddDelListener, View.OnFocusChangeListener, CompressImgsContract.View
{
    /**
     * Request codes for the photo picker and the crop screen; the other three screens opened for a
     * result use the literal codes 10001, 10002 and 10003, which onActivityResult handles.
     */
    private final static int REQUEST_CAMERA_CODE = 11;
    private final static int REQUST_CODE_CROP = 33;

    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.tiele_title)
    TextView tieleTitle;
    @Bind(R.id.im_team_pic)
    ImageView imTeamPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_member)
    TextView tvMember;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rv_member)
    RecyclerView rvMember;
    @Bind(R.id.tv_inform)
    TextView tvInform;
    @Bind(R.id.rl_file)
    RelativeLayout rlFile;
    @Bind(R.id.tv_my_nick)
    TextView tvMyNick;
    @Bind(R.id.rl_nick)
    RelativeLayout rlNick;
    @Bind(R.id.tv_team_name)
    TextView tvTeamName;
    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    @Bind(R.id.rl_owner)
    RelativeLayout rlOwner;
    @Bind(R.id.rl_set_admin)
    RelativeLayout rlSetAdmin;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.rl_inform)
    RelativeLayout rlInform;
    /**
     * Member avatar grid; its items are replaced on every server answer, and its delete mode is
     * switched on for owners and managers by the SDK role query.
     */
    private TeamMsgUserAdapter adaper;
    private TeamMsgPresenterImpl presenter;
    private CompressImagesPresenterImpl compressImagesPresenter;
    /**
     * Team type string from the last server answer, forwarded to the owner-transfer screen as
     * teamType; null until getTeamMsg has run once.
     */
    private String type;
    /**
     * Team id taken from the launching intent, used for every SDK and presenter call here and
     * handed to each sub-screen under the same key.
     */
    private String sessionId;
    private String teamName;
    private String tid;
    /**
     * Role flags written only by the SDK member query; they decide whether the photo can be
     * changed, whether the announcement opens as editable and whether the bottom button dissolves
     * the team or leaves it.
     */
    private boolean isOwner = false;
    private boolean isAdmin = false;
    /**
     * Absolute path of the file the crop screen is told to write, read back when the crop result
     * arrives.
     */
    private String cropPath;
    private String imgUrl = new String();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_team_msg);
    }

    @Override
    protected void initUI()
    {
        // One presenter instance is stored both in the base class field and locally, so the base
        // activity and this class work with the same object.
        basePresenter = presenter = new TeamMsgPresenterImpl(this);
        compressImagesPresenter = new CompressImagesPresenterImpl(this);
        // Six avatars per row; fixed size is declared because adapter changes do not alter the
        // grid's own bounds.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        rvMember.setLayoutManager(manager);
        rvMember.setHasFixedSize(true);
        adaper = new TeamMsgUserAdapter(this);
        rvMember.setAdapter(adaper);
        adaper.setOnAddDelListener(this);
        tieleTitle.setText("群信息");
        // The launching screen must supply the team id under the key sessionId.
        sessionId = getIntent().getStringExtra("sessionId");
    }

    @Override
    protected void onResume()
    {
        // Both sources are queried again on every return to this screen, so changes made in the
        // member, announcement, file, owner and admin screens opened from here show up without a
        // manual refresh.
        super.onResume();
        getTeamMessageSDK();
        getTeamMsgServer();
    }

    private void getTeamMsgServer()
    {
        presenter.getTeamMsg(sessionId);
    }


    @Override
    protected void initData()
    {
    }

    private void getTeamMessageSDK()
    {
        // Asks the chat SDK for the current user's own member record in this team, keyed by the
        // cached account id; the answer arrives asynchronously and drives the nickname row and all
        // role-based controls.
        NIMClient.getService(TeamService.class).queryTeamMember(sessionId, AccessTokenCache.get().getAccid()).setCallback(new RequestCallback<TeamMember>()
        {
            @Override
            public void onSuccess(TeamMember teamMember)
            {
                String nick = teamMember.getTeamNick();
                // An empty nickname shows the fill-in hint instead of text.
                if (TextUtils.isEmpty(nick))
                {
                    tvMyNick.setHint("请填写");
                }
                else
                {
                    tvMyNick.setText(nick);
                }
                switch (teamMember.getType())
                {
                    // Owner: the bottom button becomes the dissolve action, the member grid offers
                    // delete, and the static isDelFile flag is set true.
                    case Owner:
                        isOwner = true;
                        btnSure.setText("解散群");
                        adaper.setDelete(true);
                        adaper.notifyDataSetChanged();
                        Constant.isDelFile = true;
                        break;
                    // Manager: may delete members, but the name row loses focusability and the
                    // admin and owner rows are hidden.
                    case Manager:
                        isAdmin = true;
                        adaper.setDelete(true);
                        adaper.notifyDataSetChanged();
                        tvTeamName.setFocusable(false);
                        rlSetAdmin.setVisibility(View.GONE);
                        rlOwner.setVisibility(View.GONE);
                        tvTeamName.setFocusableInTouchMode(false);
                        Constant.isDelFile = true;
                        break;
                    // Normal member: both flags are cleared and the name, owner and admin rows are
                    // hidden; nothing in this class makes those rows visible again, so they stay
                    // hidden for the life of the screen.
                    case Normal:
                        isOwner = false;
                        isAdmin = false;
                        tvTeamName.setFocusable(false);
                        tvTeamName.setFocusableInTouchMode(false);
                        rlName.setVisibility(View.GONE);
                        rlOwner.setVisibility(View.GONE);
                        rlSetAdmin.setVisibility(View.GONE);
                        Constant.isDelFile = false;
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onFailed(int i)
            {
                // The SDK error code is appended to the failure toast; exceptions are not reported
                // to the user.
                Toasts.showShort(getApplicationContext(), "获取群信息失败" + i);
            }

            @Override
            public void onException(Throwable throwable)
            {

            }
        });
    }

    @Override
    protected void fillData()
    {

    }

    /**
     * Also wired by the view binder's click listeners; every case switches on the id of the
     * clicked view.
     */
    @OnClick({R.id.tv_team_name, R.id.im_team_pic, R.id.tv_right, R.id.rl_inform, R.id.rl_file, R.id.tv_my_nick, R.id.rl_nick, R.id.rl_name, R.id.rl_owner, R.id.rl_set_admin, R.id.btn_sure, R.id.back_layout})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_team_name:
                // The rename dialog resends the current announcement and picUrl along with the new
                // name, so only the name changes; picUrl is still null if the server has not
                // answered yet.
                WriteDialog writeDialog = new WriteDialog(this);
                writeDialog.setDialogWriteSureListener(new WriteDialog.DialogWriteSureListener()
                {
                    @Override
                    public void sure(String text)
                    {
                        presenter.updataTeamMsg(sessionId, text, tvInform.getText().toString(), "", picUrl);
                        writeDialog.dismiss();
                    }
                });
                writeDialog.show();
                break;
            case R.id.im_team_pic:
                // Only the owner may change the photo; for anyone else this click does nothing.
                if (isOwner)
                {
                    // From API 23, camera and storage need runtime grants; the request asks for
                    // write, camera and read, and the answer comes to onRequestPermissionsResult
                    // under code 19.
                    if (Build.VERSION.SDK_INT >= 23)
                    {
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);

                        }
                        else
                        {
                            selectImgs();
                        }
                    }
                    else
                    {
                        selectImgs();
                    }
                }

                break;

            case R.id.tv_right:
                Bundle bundle = new Bundle();
                bundle.putString("sessionId", sessionId);
                JumpUtil.overlay(this, TeamMmberActivity.class, bundle);
                break;
            case R.id.rl_inform:
                Bundle bun = new Bundle();
                bun.putString("sessionId", sessionId);
                // isEdit is added only for owners and managers; for other members the extra is
                // absent.
                if (isAdmin || isOwner)
                {
                    bun.putBoolean("isEdit", true);
                }
                JumpUtil.overlay(this, TeamInformActivity.class, bun);
                break;
            case R.id.rl_file:
                Bundle bundlefile = new Bundle();
                bundlefile.putString("sessionId", sessionId);
                JumpUtil.overlay(this, TeamFileActivity.class, bundlefile);
                break;
            case R.id.tv_my_nick:
                WriteDialog writeMyDialog = new WriteDialog(this);
                writeMyDialog.setDialogWriteSureListener(new WriteDialog.DialogWriteSureListener()
                {
                    @Override
                    public void sure(String text)
                    {
                        presenter.updataMyNick(sessionId, text);
                        writeMyDialog.dismiss();
                    }
                });
                writeMyDialog.show();
                break;
            case R.id.rl_owner:
                Bundle bunOwner = new Bundle();
                bunOwner.putString("sessionId", sessionId);
                // The owner-transfer screen gets the team type and isOne set true; clickDel opens
                // the same screen with neither extra.
                bunOwner.putString("teamType", type);
                bunOwner.putBoolean("isOne", true);
                JumpUtil.overlay(this, ChangeOwnerActivity.class, bunOwner);
                break;
            case R.id.rl_set_admin:
                Bundle bunAdmin = new Bundle();
                bunAdmin.putString("sessionId", sessionId);
                // Admin choices come back through Constant.setAmdin and Constant.delAdmin rather
                // than through the result intent.
                JumpUtil.startForResult(this, SetAdminActivity.class, 10002, bunAdmin);
                break;
            case R.id.btn_sure:
                // One dialog serves both actions: the owner dissolves the team, anyone else leaves
                // it. isOwner is read again at confirmation time, so a role answer that arrives
                // while the dialog is open is respected.
                final ChangeOwnerDialog dialog = new ChangeOwnerDialog(this);
                if (isOwner)
                {
                    dialog.setText("确定要解散本群吗?");
                }
                else
                {
                    dialog.setText("确定要退出本群吗?");
                }
                dialog.setDialogSureInterface(new DialogSureInterface()
                {
                    @Override
                    public void sure()
                    {
                        if (isOwner)
                        {
                            presenter.delTeam(sessionId);
                        }
                        else
                        {
                            presenter.exitTeam(sessionId);
                        }

                        dialog.dismiss();

                    }
                });
                dialog.show();
                break;
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 19:
                // The decision rests on grantResults[0], which answers the first permission in the
                // requested array, write storage; any other outcome shows the toast asking the
                // user to enable album permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    selectImgs();
                }
                else
                {
                    Toasts.showShort(MApplication.getAppContext(), "请开启相册权限");
                }
                break;
        }
    }

    private void selectImgs()
    {
        // MULTI mode capped at one image, with the camera tile shown; the chosen path comes back
        // under select_result, which onActivityResult reads.
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setMaxTotal(1);
        intent.setShowCarema(true); // 是否显示拍照
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    /**
     * Team photo URL from the last server answer, resent unchanged when only the name is edited.
     */
    private String picUrl;

    @Override
    public void getTeamMsg(TeamMsgEntity teamMsgEntity)
    {

        // A null or empty announcement shows a placeholder hint, so that a rename or a new photo
        // (which send tvInform's text as the announcement) does not save the placeholder.
        if (teamMsgEntity.getAnnouncement() == null || teamMsgEntity.getAnnouncement().equals(""))
        {
            tvInform.setHint("暂无公告");
        }
        else
        {
            tvInform.setText(teamMsgEntity.getAnnouncement());
        }

        // The server's name and id are kept here alongside the views that show them.
        teamName = teamMsgEntity.getName();
        tid = teamMsgEntity.getId();
        tvName.setText(teamMsgEntity.getName());
        Glide.with(getApplicationContext()).load(teamMsgEntity.getPhoto()).error(R.mipmap.head).into(imTeamPic);
        tvNumber.setText("群号码: " + teamMsgEntity.getNumber());
        tvMember.setText("成员: " + teamMsgEntity.getCount());
        tvRight.setText(teamMsgEntity.getCount() + "名成员");
        tvTeamName.setText(teamMsgEntity.getName());
        picUrl = teamMsgEntity.getPhoto();
        type = teamMsgEntity.getType();
        // Clearing before adding makes each refresh replace the avatar list rather than append a
        // second copy.
        adaper.getItems().clear();
        adaper.getItems().addAll(teamMsgEntity.getHead_url());
        adaper.notifyDataSetChanged();

    }

    @Override
    public void updataTeamMsg()
    {
        // After a successful team update the data is reloaded from the server, so the screen shows
        // what the server stored.
        getTeamMsgServer();
        tvTeamName.clearFocus();
    }

    @Override
    public void updataMyNick()
    {
        // The nickname is read back from the SDK rather than taken from the dialog input.
        getTeamMessageSDK();
        tvMyNick.clearFocus();
    }

    @Override
    public void exitOrDel()
    {
        DeleteRecent deleteRecent = new DeleteRecent();
        deleteRecent.sessionId = sessionId;
        // A non-owner first quits through the SDK and closes screens only once it confirms; the
        // owner's path closes at once. On both paths the chat screen held in
        // TeamMessageActivity.activity is finished, the main screen is opened and this screen
        // finishes, so back navigation cannot return into the team.
        if (!isOwner)
        {
            NIMClient.getService(TeamService.class).quitTeam(sessionId).setCallback(new RequestCallback<Void>()
            {
                @Override
                public void onSuccess(Void aVoid)
                {
                    TeamMessageActivity.activity.finish();
                    JumpUtil.overlay(DTeamMsgActivity.this, MainActivity.class);
                    finish();
                }

                @Override
                public void onFailed(int i)
                {
                    // On failure the user stays on this screen and can confirm again.
                    Toasts.showShort(getApplicationContext(), "退出群失败，请重试");
                }

                @Override
                public void onException(Throwable throwable)
                {
                    Toasts.showShort(getApplicationContext(), throwable.getMessage());
                }
            });
        }
        else
        {
            TeamMessageActivity.activity.finish();
            JumpUtil.overlay(this, MainActivity.class);
            finish();

        }
    }

    @Override
    public void delMember()
    {
        // After members are removed the team data is reloaded, which refreshes the count and the
        // avatar grid.
        presenter.getTeamMsg(sessionId);
    }

    @Override
    public void uploadTeamFile(UploadFileEntity uploadFileEntity)
    {
        // The uploaded URL is saved on the team together with the name shown in tvName and the
        // announcement in tvInform.
        presenter.updataTeamMsg(sessionId, tvName.getText().toString(), tvInform.getText().toString(), "", uploadFileEntity.getUrl());
    }

    @Override
    public void clickAdd()
    {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionId);
        // The chosen contacts come back through Constant.entitys under request code 10001.
        JumpUtil.startForResult(this, TeamAddUserActivity.class, 10001, bundle);
    }

    @Override
    public void clickDel()
    {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionId);
        // Member removal reuses the owner-transfer screen without isOne or teamType; the chosen
        // members come back through Constant.delMember under 10003.
        JumpUtil.startForResult(this, ChangeOwnerActivity.class, 10003, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // A cancelled crop uploads nothing. cropPath was set in cropImage before the crop
            // screen launched, so it names the file the crop was asked to write.
            case REQUST_CODE_CROP:
                if (resultCode == Activity.RESULT_OK)
                {
                    List<String> file = new ArrayList<>();
                    file.add(cropPath);
                    compressImagesPresenter.compressImgs(file);
                }
                break;
            case REQUEST_CAMERA_CODE:
                // The picker's limit of one means only the first path is used, and it goes to the
                // crop screen rather than straight to compression.
                if (null != data && resultCode == Activity.RESULT_OK)
                {
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    String filePath = list.get(0);
                    cropImage(filePath);
                }
                break;
            case 10001:
                // For 10001 to 10003 the choices arrive through static lists on Constant, so
                // resultCode is not checked; an empty list means nothing was picked. Each list is
                // copied into a list of account ids before it is cleared, so the request keeps its
                // ids and the next pick starts empty.
                if (Constant.entitys.size() != 0)
                {
                    List<String> accid = new ArrayList<>();
                    for (FriendEntity entity : Constant.entitys)
                    {
                        accid.add(entity.getAccid());
                    }
                    // Adds by account id; success shows a toast, as do failure codes 810 and 809,
                    // each with its own message, while other codes and exceptions show nothing.
                    NIMClient.getService(TeamService.class).addMembers(sessionId, accid).setCallback(new RequestCallback<List<String>>()
                    {
                        @Override
                        public void onSuccess(List<String> strings)
                        {
                            Toasts.showShort(getApplicationContext(), "拉人成功");
                        }

                        @Override
                        public void onFailed(int i)
                        {
                            if (i == 810)
                            {
                                Toasts.showShort(getApplicationContext(), "邀请成功");
                            }
                            else if (i == 809)
                            {
                                Toasts.showShort(getApplicationContext(), "已经在群内");
                            }
                        }

                        @Override
                        public void onException(Throwable throwable)
                        {

                        }
                    });
                    Constant.entitys.clear();
                }
                break;
            case 10002:
                if (Constant.setAmdin.size() != 0)
                {
                    List<String> accid = new ArrayList<>();
                    for (TeamMemberEntity entity : Constant.setAmdin)
                    {
                        accid.add(entity.getAccid());
                    }
                    // Promotions and demotions are each sent as a separate presenter call, so one
                    // return from the admin screen can issue both.
                    presenter.setAdmin(accid, sessionId);
                    Constant.setAmdin.clear();
                }
                if (Constant.delAdmin.size() != 0)
                {
                    List<String> accid = new ArrayList<>();
                    for (TeamMemberEntity entity : Constant.delAdmin)
                    {
                        accid.add(entity.getAccid());
                    }
                    presenter.delAdmin(accid, sessionId);
                    Constant.delAdmin.clear();
                }
                break;
            case 10003:
                if (Constant.delMember.size() != 0)
                {
                    List<String> accid = new ArrayList<>();
                    for (TeamMemberEntity entity : Constant.delMember)
                    {
                        accid.add(entity.getAccid());
                    }
                    presenter.delMemberTeam(accid, sessionId, 2);
                    Constant.delMember.clear();
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Gray while focused and black otherwise, for each of the two editable rows.
        if (v == tvTeamName)
        {
            if (hasFocus)
            {
                tvTeamName.setTextColor(Color.GRAY);
            }
            else
            {
                tvTeamName.setTextColor(Color.BLACK);
            }

        }
        else if (v == tvMyNick)
        {
            if (hasFocus)
            {
                tvMyNick.setTextColor(Color.GRAY);
            }
            else
            {
                tvMyNick.setTextColor(Color.BLACK);
            }
        }
    }


    private void cropImage(String filePath)
    {
        // A fresh random jpg name under FileUtils.SDPATH, so each crop writes a new file instead
        // of overwriting the previous one.
        String newFileName = Files.getRandomFileName("jpg");
        File file = Files.makeFile(FileUtils.SDPATH + newFileName);
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri imageUri, outputUri;
        if (Build.VERSION.SDK_INT >= 24)
        {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(this, "com.ixdelio.ddsafety.photopicker.fileprovider", new File(filePath));
            outputUri = Uri.fromFile(file);
        }
        else
        {
            imageUri = Uri.fromFile(new File(filePath));
            outputUri = Uri.fromFile(file);
        }
        // Recorded before launch, because the crop result carries no path and onActivityResult
        // compresses whatever file this names.
        cropPath = file.getAbsolutePath();
        // Square 1:1 crop scaled to 600 by 600; the returned intent is ignored because buildIntent
        // fills the passed intent in place.
        buildIntent(intent, imageUri, outputUri, 1, 1, 600, 600);
        startActivityForResult(intent, REQUST_CODE_CROP);
    }

    private Intent buildIntent(Intent intent, Uri sourceUri, Uri outputUri, int aspectX, int aspectY, int outputX, int outputY)
    {
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // With return-data false the cropper writes to EXTRA_OUTPUT instead of putting a bitmap
        // into the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        return intent;
    }

    @Override
    public void returnImage(List<String> filePaths)
    {
        // The compressed image is shown at once, before the upload finishes; the upload's answer
        // arrives in uploadTeamFile, which saves the URL on the team.
        Glide.with(getApplicationContext()).load(filePaths.get(0)).error(R.mipmap.head).into(imTeamPic);
        presenter.uploadTeamFile(filePaths.get(0));
    }
}
