/*
 * Shows one user's avatar and nickname, with an add button that opens IdentifyActivity for that
 * user's accid. The details come either from a SearchFriEntity.ListBean passed as the "friendmsg"
 * extra or, when that extra is absent, from a goRequest fetch keyed by the "accid" extra. uid
 * holds whichever account id was found and is what the add button forwards.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.ResourceUtils;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.msg.MsgApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.SearchFriEntity;
import com.ixdelio.ddsafety.data.entity.msg.FriendMsgEntity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description :添加好友界面
 */

public class AddFriendActivity extends BaseActivity {

    @Bind(R.id.tiele_title)
    TextView tieleTitle;
    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.iv_user_pic)
    ImageView ivUserPic;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.btn_add)
    Button btnAdd;
    /**
     * Comes from listBean.getAccid() or the "accid" extra. It stays null if neither is present,
     * and the add button then forwards null.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
    }

    @Override
    protected void initUI() {
        tieleTitle.setText(ResourceUtils.getString(getApplicationContext(), R.string.tv_add_friend));

        // The cast assumes the extra, when present, is a ListBean. A different Serializable type
        // throws ClassCastException here.
        SearchFriEntity.ListBean listBean = (SearchFriEntity.ListBean) getIntent().getSerializableExtra("friendmsg");

        if (listBean != null){
            // Glide shows R.mipmap.head if loading the head URL fails.
            Glide.with(this).load(listBean.getHead_url()).error(R.mipmap.head).into(ivUserPic);

            tvUserName.setText(listBean.getNick_name());

            uid = listBean.getAccid();
        } else {
            //未传入好友信息时，直接根据accid请求并显示信息
            uid = getIntent().getStringExtra("accid");
            // With neither extra present, no request is sent and the views keep their layout
            // content.
            if (uid != null){
                goRequest(uid);
            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }

    @OnClick({R.id.back_layout, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            // Forwards uid under "accid", the same key this screen reads as its fallback.
            case R.id.btn_add:
                Bundle bundle1 = new Bundle();
                bundle1.putString("accid", uid);
                JumpUtil.overlay(this, IdentifyActivity.class, bundle1);
                break;
        }
    }

    private void goRequest(String accid) {
        Observable<BaseData<FriendMsgEntity>> observable = RetrofitApiFactory.createApi(MsgApi.class).getFriendMsg(accid);
        // Here subscribeOn and observeOn come before compose. The lifecycle binding still
        // unsubscribes at DESTROY, and onNext still runs on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseData<FriendMsgEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<FriendMsgEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Toasts.showShort(getApplicationContext(), ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<FriendMsgEntity> friendMsgEntityBaseData) {
                        // A nonzero errcode or null data leaves the views unchanged and shows no
                        // message.
                        if (friendMsgEntityBaseData.geterrcode() == 0 && friendMsgEntityBaseData.getData() != null){
                            GlideShowImageUtils.displayCircleNetImage(getApplicationContext(), friendMsgEntityBaseData.getData().getHead_url(), ivUserPic, R.mipmap.head);
                            tvUserName.setText(friendMsgEntityBaseData.getData().getNick_name());
                        }

                    }
                });
    }

}
