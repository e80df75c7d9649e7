/*
 * Declares the contract for the user's account screens: changing the phone or login password, SMS
 * codes, loading and updating the profile, feedback with pictures and the banner carousel. Each
 * view interface receives just the outcome its screen needs, and the single Presenter carries
 * every request.
 */
package com.ixdelio.ddsafety.contract.user;

import com.ixdelio.ddsafety.data.entity.banner.BannerEntity;
import com.ixdelio.ddsafety.data.entity.mine.UserInfoEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * @details 用户相关. UserInfoView and BannerView are fragments; the other views are activities.
 */
public interface UserContract {

    /**
     * Pairs the phone change with its SMS code step, so a screen that implements it receives both
     * the code-send result and the final change result.
     */
    interface UpdatePhoneView extends BaseView {

        void updatePhoneSuccess();

        void sendSuccess();

        void sendFailure(String message);
    }

    interface UpdatePwdView extends BaseView {

        void updatePwdSuccess();
    }

    interface UserInfoView extends BaseView {

        void findUserSuccess(UserInfoEntity entity);
    }

    /**
     * Also receives the feedback result.
     */
    interface UpdateInfoView extends BaseView {

        void updateInfoSuccess();
    }

    interface BannerView extends BaseView {

        void bannerSuccess(List<BannerEntity> entities);
    }

    /**
     * upload and updateInfo both take a whole UserInfoEntity rather than separate fields; feedback
     * takes local picture paths as a list, which may hold any number of entries.
     */
    interface Presenter extends BasePresenter {

        /**
         * 修改手机号
         */
        void updatePhone(String phone, String password, String code);

        /**
         * 修改登录密码
         */
        void updatePwd(String originPwd, String newPwd, String againPwd);

        /**
         * 发送验证码
         */
        void sendVerify(String phone, int type);

        /**
         * 用户信息
         */
        void userInfo();

        /**
         * 上传头像后更新用户信息
         */
        void upload(UserInfoEntity entity);

        /**
         * 更新用户信息
         */
        void updateInfo(UserInfoEntity entity);

        /**
         * 意见反馈
         */
        void feedback(String name, String phone, String content, List<String> picPaths);

        /**
         * 轮播图
         */
        void banner();
    }
}
