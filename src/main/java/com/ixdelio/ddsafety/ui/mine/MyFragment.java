/*
 * Runs the personal centre tab, which shows the user's avatar, nickname, gender icon and signature
 * from the shared Constant.userInfo. The profile is reloaded through the presenter on every
 * resume, and findUserSuccess redraws the header by calling initUI again. A single onClick handles
 * both the screen's layouts and the buttons of a lazily built share popup, telling them apart by
 * view id. Navigation cases build an intent that is started at the end, while share cases dismiss
 * the popup, show a loading dialog and hand off to ShareSDK. The dialog is closed in whichever
 * share callback arrives.
 */
package com.ixdelio.ddsafety.ui.mine;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.UserContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.mine.UserInfoEntity;
import com.ixdelio.ddsafety.presenter.user.UserPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseFragment;
import com.ixdelio.ddsafety.ui.mine.collect.MyCollectActivity;
import com.ixdelio.ddsafety.ui.mine.goods.MyGoodsActivity;
import com.ixdelio.ddsafety.ui.mine.setting.UserSettingActivity;
import com.ixdelio.ddsafety.ui.mine.userinfo.UserInfoActivity;
import com.ixdelio.ddsafety.ui.msg.activity.MailMessageActivity;
import com.ixdelio.ddsafety.ui.order.MyOrderActivity;
import com.ixdelio.ddsafety.widget.MLoadingDialog;

import java.util.HashMap;

/**
 * 个人中心
 */
public class MyFragment extends BaseFragment implements UserContract.UserInfoView, View.OnClickListener, PlatformActionListener {
    public static final String TAG = MyFragment.class.getName();
    @Bind(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.tv_user_details)
    TextView tvUserDetails;
    /**
     * Created in initData; onResume calls userInfo on it, so it has to exist before the first
     * resume.
     */
    private UserPresenterImpl userPresenter;
    /**
     * Built on the first share tap by initPopView and reused afterwards; the wx, moments and
     * parent cases use it without a null check because those views live only inside this popup.
     */
    public PopupWindow sharePop = null;
    /**
     * Container inside the popup whose animation is cleared when the popup closes.
     */
    public  LinearLayout ll_popup;//动画view


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the view is
        // attached later.
        return inflater.inflate(R.layout.layout_home_my, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the profile each time the fragment resumes; the answer arrives in
        // findUserSuccess.
        userPresenter.userInfo();
    }

    @Override
    protected void initUI() {
        // When no profile is cached the header views are left as they are.
        if (Constant.userInfo != null) {
            GlideShowImageUtils.displayCircleNetImage(getContext(), Constant.userInfo.getHead_url(), ivUserIcon, R.mipmap.head);
            tvNickName.setText(Constant.userInfo.getNick_name());
            // Gender 2 selects the woman icon; every other value, including 0 or unknown codes,
            // shows the other icon.
            if (Constant.userInfo.getGender() == 2) {
                ivSex.setImageResource(R.mipmap.ic_woman);
            } else {
                ivSex.setImageResource(R.mipmap.ic_son);
            }
            tvUserDetails.setText(Constant.userInfo.getPersonal_signature());
        }
    }


    @Override
    protected void initData() {
        // One presenter fills both fields: basePresenter for the base class and userPresenter for
        // the userInfo calls.
        basePresenter = userPresenter = new UserPresenterImpl(this);
    }

    @Override
    protected void fillData() {

    }

    /**
     * The annotation lists the ten ids wired by the binder; layout_wx, layout_moments and parent
     * are not among them and get this listener from initPopView instead.
     */
    @OnClick({R.id.layout_head, R.id.layout_my_order, R.id.layout_my_goods,
            R.id.layout_my_collect, R.id.layout_shop_car, R.id.layout_faq, R.id.layout_feedback,R.id.layout_msg_list
            , R.id.layout_user_setting,R.id.layout_share_dd})
    @Override
    public void onClick(View v) {
        // The intent stays null for cases that open no screen (share, popup buttons and unmatched
        // ids), so the final check starts nothing for them.
        Intent it = null;
        switch (v.getId()) {
            case R.id.layout_head:
                it = new Intent(getActivity(), UserInfoActivity.class);
                // Passes the cached profile along, which is null if none has been loaded yet.
                it.putExtra("entity", Constant.userInfo);
                break;
            case R.id.layout_my_collect:
                it = new Intent(getActivity(), MyCollectActivity.class);
                break;
            case R.id.layout_my_order:
                it = new Intent(getActivity(), MyOrderActivity.class);
                break;
            case R.id.layout_my_goods:
                it = new Intent(getActivity(), MyGoodsActivity.class);
                break;
            case R.id.layout_faq:
                it = new Intent(getActivity(), FAQActivity.class);
                break;
            case R.id.layout_feedback:
                it = new Intent(getActivity(), FeedbackActivity.class);
                break;
            case R.id.layout_msg_list:
                it = new Intent(getActivity(), MailMessageActivity.class);
                break;
            case R.id.layout_user_setting:
                it = new Intent(getActivity(), UserSettingActivity.class);
                break;
            case R.id.layout_share_dd:
                if (sharePop == null) {
                    initPopView();
                }
                // Anchors the popup to the window's decor view at the bottom edge with no offset.
                sharePop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.layout_wx:
                // The loading dialog shown here is closed in onComplete, onError or onCancel after
                // the share finishes.
                sharePop.dismiss();
                MLoadingDialog.show(getActivity());
                ll_popup.clearAnimation();
                shareToPlatform(Wechat.NAME);
                break;
            case R.id.layout_moments:
                sharePop.dismiss();
                MLoadingDialog.show(getActivity());
                ll_popup.clearAnimation();
                shareToPlatform(WechatMoments.NAME);
                break;
            // A tap on the popup's outer area closes it without sharing.
            case R.id.parent:
                sharePop.dismiss();
                ll_popup.clearAnimation();
                break;
        }
        if (it != null) startActivity(it);
    }

    /**
     * 分享到社交平台
     *
     * @param platformName
     */
    private void shareToPlatform(String platformName) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Shares as a web page: a fixed title, link and text, plus the app icon decoded as a
        // bitmap on every share.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("我在使用“人人叮安防”推荐给您");
        sp.setUrl("http://ms.app.example/html/index.html");
        sp.setText("专注工作的消防管理应用，各类消防培训供您学习");
        sp.setImageData(BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.ic_dd));
        Platform platform = ShareSDK.getPlatform(platformName);
        // Registering this fragment routes the share result to the three callbacks, each of which
        // closes the loading dialog.
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void findUserSuccess(UserInfoEntity userInfoEntity) {
        // The entity passed in is ignored; initUI redraws from Constant.userInfo.
        initUI();
    }

    private void initPopView() {
        sharePop = new PopupWindow();
        View view = getActivity().getLayoutInflater().inflate(R.layout.popuview_share_dd_safety, null);
        // Kept in a field so that onClick can clear its animation when the popup closes.
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        sharePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touchable lets a touch outside the popup
        // dismiss it, and focusable lets the back key close it.
        sharePop.setBackgroundDrawable(new BitmapDrawable());
        sharePop.setFocusable(true);
        sharePop.setOutsideTouchable(true);
        sharePop.setContentView(view);
        // All three popup buttons call this fragment's onClick, which separates them by view id.
        view.findViewById(R.id.parent).setOnClickListener(this);
        view.findViewById(R.id.layout_wx).setOnClickListener(this);
        view.findViewById(R.id.layout_moments).setOnClickListener(this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Closes the loading dialog opened before sharing, whatever the share result.
        MLoadingDialog.dismiss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        MLoadingDialog.dismiss();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        MLoadingDialog.dismiss();
    }
}
