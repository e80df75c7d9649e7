/*
 * Drives the phone and WeChat account flows (registration, password reset, verification codes,
 * password login, WeChat login and WeChat registration) for screens that implement the
 * RegisterContract view interfaces. Every request follows the same path: validate the input,
 * toasting the first problem through onError, then hash the password with MD5. Next it shows the
 * view's progress indicator and calls LoginAboutApi on the IO scheduler, with results delivered on
 * the Android main thread. Each stream is bound to the host activity's DESTROY event. On success
 * the login-style calls store the returned AccessToken and a LoginInfo in their caches before
 * notifying the view. destroy() clears every view reference, so no request method may run after
 * it.
 */
package com.ixdelio.ddsafety.presenter.user;

import com.hy.libs.utils.MD5;
import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.user.RegisterContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.user.LoginAboutApi;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.cache.LoginInfoCache;
import com.ixdelio.ddsafety.data.entity.AccessToken;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.mine.LoginInfo;
import com.ixdelio.ddsafety.ui.MApplication;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.security.NoSuchAlgorithmException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Which constructor was used decides which methods are usable, because each method talks to one
 * view field and casts it to RxAppCompatActivity. For example, register, forget and wxRegister
 * need view; sendVerify needs msgView; login, weChatLogin and weChatRegis2 need loginView;
 * weChatRegis needs wxRegisterView.
 */
public class RegisterPresenterImpl implements RegisterContract.Presenter {

    /**
     * Any of these four may stay null for the life of the presenter, depending on the constructor;
     * a method whose view is null fails when it first shows progress.
     */
    private RegisterContract.View view;
    private RegisterContract.LoginView loginView;
    private RegisterContract.SendMsgView msgView;
    private RegisterContract.WXRegisterView wxRegisterView;


    public RegisterPresenterImpl(RegisterContract.View view) {
        this.view = view;
    }

    public RegisterPresenterImpl(RegisterContract.SendMsgView view){
        this.msgView=view;
    }

    /**
     * The only constructor that supplies view, msgView and wxRegisterView together, so one screen
     * can register, request codes and complete WeChat registration.
     */
    public RegisterPresenterImpl(RegisterContract.View view,RegisterContract.SendMsgView msgView,RegisterContract.WXRegisterView wxRegisterView){
        this.view = view;
        this.msgView=msgView;
        this.wxRegisterView=wxRegisterView;
    }
    public RegisterPresenterImpl(RegisterContract.WXRegisterView view) {
        this.wxRegisterView = view;
    }
    public RegisterPresenterImpl(RegisterContract.LoginView view){
        this.loginView = view;
    }

    public RegisterPresenterImpl(RegisterContract.LoginView loginView,RegisterContract.SendMsgView msgView){
        this.loginView=loginView;
        this.msgView=msgView;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // Dropping the references lets the destroyed activities be collected; any request method
        // called after this dereferences null.
        view=null;
        loginView=null;
        msgView=null;
        wxRegisterView=null;
    }

    @Override
    public void register(final String phone, final String password, String Cpassword, String verfyCode) {
        // Checks run in the order code, then password, then phone, and stop at the first failure.
        // With an empty code and a five-character password, only the code toast appears.
        if (verifyParams(phone, password, verfyCode)) {
            // The confirmation is compared only after the basic checks pass, and a mismatch is
            // toasted without any network call.
            if (!password.equals(Cpassword)) {
                onError("两次密码不一致");
                return;
            }
            final String finalPassword;
            try {
                // Only the hash leaves the device; if the algorithm is unavailable the method
                // returns silently, before any progress is shown.
                finalPassword = MD5.MD5_32bit(password, true);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return;
            }
            // Progress is shown only after validation and hashing succeed, so every early return
            // above leaves the screen untouched; both subscriber callbacks hide it again.
            view.showProgress("");
            // The cast means view must be an RxAppCompatActivity. Binding to DESTROY unsubscribes
            // when that activity is destroyed, so no callback reaches a destroyed screen. The
            // request runs on the IO scheduler and the callbacks run on the main thread.
            RetrofitApiFactory.createApi(LoginAboutApi.class)
                    .register(phone, finalPassword, verfyCode)
                    .compose(((RxAppCompatActivity)view).<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ReSubscriber<BaseData>() {
                        @Override
                        protected void onError(ApiException ex) {
                            view.hideProgress();
                            view.showError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData baseData) {
                            view.hideProgress();
                            // An error code of 0 is the server's success signal; any other code
                            // shows the server's errmsg through the view, not a toast.
                            if (baseData.geterrcode()==0){
                                view.registerSuccess();
                            }else {
                                view.showError(baseData.geterrmsg());
                            }
                        }
                    });
        }
    }
    //发送验证码
    @Override
    public void sendVerify(String phone,int type) {
        // Only emptiness is checked here; the phone format is not validated before requesting a
        // code.
        if (Strings.isNull(phone)) {
            onError("请输入手机号");
        } else {
            msgView.showProgress("");
            // observeOn precedes subscribeOn here, but subscribeOn still moves the request to IO
            // and the callbacks still land on the main thread.
            RetrofitApiFactory.createApi(LoginAboutApi.class)
                    .sendVerify(phone, type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(((RxAppCompatActivity)msgView).<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData baseData) {
                            msgView.hideProgress();
                            if (baseData.geterrcode()==0){
                                msgView.sendSuccess();
                            }else {
                                msgView.showError(baseData.geterrmsg());
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            msgView.hideProgress();
                            // Transport or parse failures go to sendFailure, while a server-side
                            // error code goes to showError, so the view can tell the two apart.
                            msgView.sendFailure(ex.getMessage());
                        }
                    });
        }
    }

    @Override
    public void forget(String phone, String password, String cpassword, String verfyCode) {
        // Uses the same validation, confirmation and hashing steps as register; only the API
        // endpoint differs.
        if (verifyParams(phone, password, verfyCode)) {
            if (!password.equals(cpassword)) {
                onError("两次密码不一致");
                return;
            }
            final String finalPassword;
            try {
                finalPassword = MD5.MD5_32bit(password, true);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return;
            }
            view.showProgress("");
            RetrofitApiFactory.createApi(LoginAboutApi.class)
                    .forget(phone, finalPassword, verfyCode)
                    .compose(((RxAppCompatActivity)view).<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ReSubscriber<BaseData>() {
                        @Override
                        protected void onError(ApiException ex) {
                            view.hideProgress();
                            view.showError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData baseData) {
                            view.hideProgress();
                            if (baseData.geterrcode()==0){
                                // A successful reset reuses registerSuccess, so the view reacts to
                                // it the same way as to a new registration.
                                view.registerSuccess();
                            }else {
                                view.showError(baseData.geterrmsg());
                            }
                        }
                    });
        }
    }

    @Override
    @Deprecated
    public void wxRegister(final String userName, String password, String verifyCode, String openId) {
        // Uses the two-argument check, so the verification code is neither required nor validated
        // on this path.
        if (verifyParams(userName, password)) {
            // Unlike the other checks, this problem goes to view.showError rather than a toast.
            if (Strings.isNull(openId)) {
                view.showError("缺少微信相关参数");
                return;
            }
            final String finalPassword;
            try {
                finalPassword = MD5.MD5_32bit(password, true);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return;
            }
            view.showProgress("");
            RetrofitApiFactory.createApi(LoginAboutApi.class)
                    .wxRegister(userName, finalPassword, verifyCode, openId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxAppCompatActivity)view).<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData>() {
                        @Override
                        protected void onError(ApiException ex) {
                            view.hideProgress();
                            view.showError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData baseData) {
                            view.hideProgress();
                            if (baseData.geterrcode()==0){
                                view.registerSuccess();
                            }else {
                                view.showError(baseData.geterrmsg());
                            }
                        }
                    });
        }
    }


    @Override
    public void login(final String userName, String password) {
        // Login only tests for presence; the phone format and password length rules in
        // verifyParams are not applied.
        if (Strings.isNull(userName)) {
            onError("请输入手机号");
            return;
        }
        if (Strings.isNull(password)) {
            onError("请输入密码");
            return;
        }
        try {
            password = MD5.MD5_32bit(password, true);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        loginView.showProgress("");
        // Sent to the login endpoint exactly as given here.
        int isPush = 2;
        // Captured so the subscriber can cache the same hashed value that was sent.
        final String finalPassword = password;
        RetrofitApiFactory.createApi(LoginAboutApi.class)
                .login(userName, password, isPush)
                .compose(((RxAppCompatActivity)loginView).<BaseData<AccessToken>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData<AccessToken>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        loginView.hideProgress();
                        loginView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<AccessToken> accessTokenBaseData) {
                        loginView.hideProgress();
                        // Both conditions are required: a zero code with a null body is treated as
                        // a failure and shows errmsg.
                        if (accessTokenBaseData.geterrcode() == 0 && accessTokenBaseData.getData() != null) {
                            //将登录信息保存到缓存
                            AccessTokenCache.put(accessTokenBaseData.getData());
                            // The cached credentials are the typed phone number and the MD5 hash,
                            // never the plain password.
                            LoginInfoCache.put(new LoginInfo(userName, finalPassword));
                            loginView.hideProgress();
                            loginView.loginSuccess();
                        } else {
                            loginView.showError(accessTokenBaseData.geterrmsg());
                        }
                    }
                });
    }

    /**
     * 微信登录
     */
    @Override
    public void weChatLogin(String openid) {
        // The same presence check as login, applied to the WeChat openid before any request is
        // made.
        if (Strings.isNull(openid)) {
            onError("缺少微信相关参数");
            return;
        }
        loginView.showProgress("");
                RetrofitApiFactory.createApi(LoginAboutApi.class)
                        .weChatLogin(openid)
                        .compose(((RxAppCompatActivity)loginView).<BaseData<AccessToken>>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ReSubscriber<BaseData<AccessToken>>() {
                            @Override
                            protected void onError(ApiException ex) {
                                loginView.hideProgress();
                                loginView.showError(ex.getMessage());
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(BaseData<AccessToken> accessTokenBaseData) {
                                loginView.hideProgress();
                                if (accessTokenBaseData.geterrcode() == 0 && accessTokenBaseData.getData() != null) {
                                    //将登录信息保存到缓存
                                    AccessTokenCache.put(accessTokenBaseData.getData());
                                    // Unlike password login, the cached username and password both
                                    // come from the server's token payload.
                                    LoginInfoCache.put(new LoginInfo(accessTokenBaseData.getData().getUsername(), accessTokenBaseData.getData().getPassword()));
                                    loginView.hideProgress();
                                    loginView.loginSuccess();
                                }  else if (accessTokenBaseData.geterrcode() == 1008611) {
                                    loginView.showError("1008611");
                                }  else {
                                    loginView.showError(accessTokenBaseData.geterrmsg());
                                }
                            }
                        });
    }

    @Override
    public void weChatRegis(String openId, final String phone, final String verfyCode, final String password, String nickName, String portrait) {
        // The password must be present and at least six characters, and the phone must pass
        // Strings.isPhone; the verification code is forwarded to the API without any check.
        if (verifyParams(phone, password)) {
            if (Strings.isNull(openId)) {
                // The missing openid is reported through the registration view, not as a toast.
                wxRegisterView.showError("缺少微信相关参数");
                return;
            }
            final String finalPassword;
            try {
                finalPassword = MD5.MD5_32bit(password, true);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return;
            }
            wxRegisterView.showProgress("");
            RetrofitApiFactory.createApi(LoginAboutApi.class)
                    .weCharRegis(openId,phone,verfyCode,finalPassword,nickName,portrait)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxAppCompatActivity)wxRegisterView).<BaseData<AccessToken>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData<AccessToken>>() {
                        @Override
                        protected void onError(ApiException ex) {
                            wxRegisterView.hideProgress();
                            wxRegisterView.showError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData<AccessToken> accessTokenBaseData) {
                            wxRegisterView.hideProgress();
                            if (accessTokenBaseData.geterrcode() == 0 && accessTokenBaseData.getData() != null) {
                                    //将登录信息保存到缓存
                                    AccessTokenCache.put(accessTokenBaseData.getData());
                                    // Mixes sources: the username comes from the server, but the
                                    // password is the locally computed hash.
                                    LoginInfoCache.put(new LoginInfo(accessTokenBaseData.getData().getUsername(), finalPassword));
                                    wxRegisterView.hideProgress();
                                    wxRegisterView.wxRegisterSuccess();

                            } else if (accessTokenBaseData.geterrcode() == 1008611) {
                                    wxRegisterView.showError("1008611");
                            } else {
                                wxRegisterView.showError(accessTokenBaseData.geterrmsg());
                            }
                        }
                    });
        }
    }

    @Override
    public void weChatRegis2(String openId, String phone, String verfyCode) {
        // Only the openid is checked; phone and code go to the server unvalidated.
        if (Strings.isNull(openId)) {
            onError("缺少微信相关参数");
            return;
        }
        // Reports to loginView, not wxRegisterView, so it needs a constructor that supplied a
        // LoginView.
        loginView.showProgress("");
                RetrofitApiFactory.createApi(LoginAboutApi.class)
                        .weChatRegis2(openId,phone,verfyCode)
                        .compose(((RxAppCompatActivity)loginView).<BaseData<AccessToken>>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ReSubscriber<BaseData<AccessToken>>() {
                            @Override
                            protected void onError(ApiException ex) {
                                loginView.hideProgress();
                                loginView.showError(ex.getMessage());
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(BaseData<AccessToken> accessTokenBaseData) {
                                loginView.hideProgress();
                                if (accessTokenBaseData.geterrcode() == 0 && accessTokenBaseData.getData() != null) {
                                        //将登录信息保存到缓存
                                        AccessTokenCache.put(accessTokenBaseData.getData());
                                        // Like weChatLogin, the cached credentials come entirely
                                        // from the server's token payload.
                                        LoginInfoCache.put(new LoginInfo(accessTokenBaseData.getData().getUsername(), accessTokenBaseData.getData().getPassword()));
                                        loginView.hideProgress();
                                        loginView.loginSuccess();

                                }  else if (accessTokenBaseData.geterrcode()==1008622){
                                    loginView.showError("1008622");
                                }else {
                                    loginView.showError(accessTokenBaseData.geterrmsg());
                                }
                            }
                        });
    }


    /**
     * The innermost check of the verifyParams chain; it runs only after the outer overloads have
     * passed.
     */
    private boolean verifyParams(String phone) {
        if (!Strings.isPhone(phone)) {
            onError("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private boolean verifyParams(String phone, String password) {
        // Short-circuits on null first, so length() is never called on a missing password. Exactly
        // six characters pass, five fail.
        if (Strings.isNull(password) || password.length() < 6) {
            onError("请输入六位及以上密码");
            return false;
        }
        return verifyParams(phone);
    }

    private boolean verifyParams(String phone, String password, String verfyCode) {
        // The code is required but its content and length are not checked.
        if(Strings.isNull(verfyCode)){
            onError("请输入验证码");
            return false;
        }
        return verifyParams(phone, password);
    }

    @Override
    public void onError(String message) {
        // The application context lets the toast appear without touching a view, so validation
        // errors still work whichever view fields are null.
        Toasts.showShort(MApplication.getAppContext(), message);
    }
}
