/*
 * Declares the contract for account entry: phone registration, password reset, SMS codes, password
 * login, and WeChat login, registration and phone binding. One small view interface stands for
 * each outcome. Success callbacks carry no data, and only sending a code has a failure callback
 * with a message.
 */
package com.ixdelio.ddsafety.contract.user;

import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

/**
 * @details 注册/登录相关
 */
public interface RegisterContract {

    /**
     * Register and forget-password success.
     */
    interface View extends BaseView {

        void registerSuccess();
    }

    /**
     * Result of sending an SMS verification code.
     */
    interface SendMsgView extends BaseView {

        void sendSuccess();

        void sendFailure(String message);
    }

    /**
     * WeChat registration success.
     */
    interface WXRegisterView extends BaseView {

        void wxRegisterSuccess();
    }

    interface LoginView extends BaseView {

        void loginSuccess();
    }

    /**
     * register and forget take the same phone, password, confirmation and code arguments, so one
     * form can feed either; the type integer of sendVerify has no values set out in this contract.
     */
    interface Presenter extends BasePresenter {

        /**
         * 注册
         */
        void register(String phone, String password, String confirmPassword, String verifyCode);

        /**
         * 发送验证码
         *
         * @param phone
         * @param type
         */
        void sendVerify(String phone, int type);

        /**
         * 忘记密码
         */
        void forget(String phone, String password, String confirmPassword, String verifyCode);

        /**
         * 登录
         */
        void login(String userName, String password);

        /**
         * 微信注册(旧接口, 无调用方)
         */
        @Deprecated
        void wxRegister(String userName, String password, String verifyCode, String openId);

        /**
         * 微信登录
         */
        void weChatLogin(String openId);

        /**
         * 微信注册(设置密码)
         */
        void weChatRegis(String openId, String phone, String verifyCode, String password, String nickName, String portrait);

        /**
         * 微信绑定手机
         */
        void weChatRegis2(String openId, String phone, String verifyCode);
    }
}
