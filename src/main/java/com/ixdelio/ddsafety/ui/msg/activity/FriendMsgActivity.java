/*
 * Shows a chat contact's profile for the account id given in the accid extra and lets the user act
 * on it. initUI decides which actions are visible from the isMyInfo extra, the NIM friend list and
 * whether Constant.teamId is set. goRequest then fetches the profile from MsgApi and fills the
 * views on the main thread. The bottom button either confirms and calls goDelete, which posts an
 * InformAddDeleteFriEvent and closes on success, or opens IdentifyActivity to add the contact. The
 * profile is fetched again in onRestart, so changes made in screens opened from here show on
 * return.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.msg.MsgApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.msg.FriendMsgEntity;
import com.ixdelio.ddsafety.data.event.msg.InformAddDeleteFriEvent;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.contacts.activity.IdentifyActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.trello.rxlifecycle.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendMsgActivity extends BaseActivity {


    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.tiele_title)
    TextView tieleTitle;
    @Bind(R.id.im_user_pic)
    ImageView imUserPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.im_sex)
    ImageView imSex;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.btn_delete)
    Button btnDelete;
    @Bind(R.id.layout_set_remark)
    RelativeLayout layoutSetRemark;
    @Bind(R.id.layout_set_nick_name)
    RelativeLayout layoutSetNickName;
    /**
     * Read once in initUI and reused by both requests and by every screen launched from here.
     */
    private String accid;
    /**
     * Computed once in initUI; onRestart refetches the profile but does not recompute this flag,
     * so the button label and action keep that first state.
     */
    private boolean isMyFriend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_msg);
    }

    @Override
    protected void initUI() {
        tieleTitle.setText("好友资料");
        accid = getIntent().getStringExtra("accid");

        // For the user's own profile the remark row and the button are hidden and isMyFriend stays
        // false; the nickname row keeps its layout visibility.
        if (getIntent().getBooleanExtra("isMyInfo", false)) {
            layoutSetRemark.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
        } else {
            isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(accid);
            // The group nickname row appears only while a team id is held in Constant.
            if (Constant.teamId != null) {
                layoutSetNickName.setVisibility(View.VISIBLE);
            } else {
                layoutSetNickName.setVisibility(View.GONE);
            }
            if (isMyFriend) {
                layoutSetRemark.setVisibility(View.VISIBLE);
                btnDelete.setText("删除好友");
            } else {
                layoutSetRemark.setVisibility(View.GONE);
                btnDelete.setText("添加到通讯录");
            }
        }

        // The profile is requested in every case, including the user's own profile.
        goRequest(accid);

    }

    private void goRequest(String accid) {
        RetrofitApiFactory.createApi(MsgApi.class)
                .getFriendMsg(accid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseData<FriendMsgEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<FriendMsgEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Network and API failures arrive as ApiException; the message is toasted
                        // with the application context.
                        Toasts.showShort(getApplicationContext(), ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<FriendMsgEntity> friendMsgEntityBaseData) {
                        // The views change only for errcode 0 with non-null data; any other
                        // response is ignored without a message.
                        if (friendMsgEntityBaseData.geterrcode() == 0) {
                            if (friendMsgEntityBaseData.getData() != null) {
                                GlideShowImageUtils.displayCircleNetImage(getApplicationContext(), friendMsgEntityBaseData.getData().getHead_url(), imUserPic, R.mipmap.head);
                                tvCompany.setText(friendMsgEntityBaseData.getData().getCompany());
                                tvMsg.setText(friendMsgEntityBaseData.getData().getPersonal_signature());
                                tvName.setText(friendMsgEntityBaseData.getData().getNick_name());
                                tvPhone.setText(friendMsgEntityBaseData.getData().getPhone());
                                tvRemark.setText(friendMsgEntityBaseData.getData().getAlias());
                                // Gender 0 hides the icon, 1 and 2 set the male or female image,
                                // and any other value leaves the icon as it was.
                                switch (friendMsgEntityBaseData.getData().getGender()) {
                                    case 0:
                                        imSex.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        imSex.setBackgroundResource(R.mipmap.ic_male);
                                        break;
                                    case 2:
                                        imSex.setBackgroundResource(R.mipmap.ic_female);
                                        break;

                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }


    @OnClick({R.id.back_layout, R.id.btn_delete, R.id.layout_set_remark, R.id.layout_set_nick_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.layout_set_nick_name:// 设置群成员昵称
                Intent itNick = new Intent(this, SetRemarkActivity.class);
                itNick.putExtra("accId", accid);
                // Opens the same editor as the remark row, told apart by isSetRemark false, and
                // passes no current value.
                itNick.putExtra("isSetRemark", false);
                startActivity(itNick);
                break;
            case R.id.layout_set_remark:// 设置备注
                Intent it = new Intent(this, SetRemarkActivity.class);
                it.putExtra("accId", accid);
                it.putExtra("isSetRemark", true);
                // The remark currently shown is passed as the starting text for editing.
                it.putExtra("remark", tvRemark.getText().toString());
                startActivity(it);
                break;
            case R.id.btn_delete:
                // For a friend, a confirmation dialog runs goDelete only from its positive button.
                // Otherwise the contact's accid goes in a bundle to IdentifyActivity so it can be
                // added.
                if (isMyFriend) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setMessage("确认删除该好友吗");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goDelete();
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("accid", accid);
                    JumpUtil.overlay(FriendMsgActivity.this, IdentifyActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        // Refetches so that edits made in SetRemarkActivity or elsewhere appear when the user
        // comes back.
        super.onRestart();
        goRequest(accid);
    }

    private void goDelete() {
        RetrofitApiFactory.createApi(MsgApi.class)
                .deleteFriend(accid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Toasts.showShort(getApplicationContext(), ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        // The server's errmsg is toasted for every response, whether or not it
                        // succeeded.
                        Toasts.showShort(getApplicationContext(), baseData.geterrmsg());
                        if (baseData.geterrcode() == 0) {
                            // On success, isOper true is posted on the default EventBus so that
                            // subscribers can react to the removal, and then the screen closes.
                            InformAddDeleteFriEvent informAddDeleteFriEvent = new InformAddDeleteFriEvent();
                            informAddDeleteFriEvent.isOper = true;
                            EventBus.getDefault().post(informAddDeleteFriEvent);
                            finish();
                        }
                    }
                });
    }
}
