/*
 * Bridges the user-account screens to the remote API: it checks input, sends a request through
 * RetrofitApiFactory, and reports the result back to a view. Each network call is subscribed on an
 * IO thread and observed on the Android main thread. The call is bound to the DESTROY event of the
 * view's activity or fragment. Every response is a BaseData whose errcode decides the path: 0
 * calls the view's success callback, and any other value shows errmsg. Avatar upload chains into
 * updateInfo. Feedback with pictures chains uploadFile into feedback2.
 */
package com.ixdelio.ddsafety.presenter.user;

import com.google.gson.internal.LinkedTreeMap;
import com.hy.libs.utils.MD5;
import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.user.UserContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.FilesUploadUtils;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.user.LoginAboutApi;
import com.ixdelio.ddsafety.data.api.user.UserAboutApi;
import com.ixdelio.ddsafety.data.cache.LoginInfoCache;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.BatchFileEntity;
import com.ixdelio.ddsafety.data.entity.banner.BannerEntity;
import com.ixdelio.ddsafety.data.entity.mine.LoginInfo;
import com.ixdelio.ddsafety.data.entity.mine.UserInfoEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserPresenterImpl implements UserContract.Presenter {

    /**
     * Only the field set by the constructor that was used is non-null, and each public method
     * reads one specific field. For example, a presenter built with a BannerView can call banner()
     * but not updatePwd(), which reads updatePwdView.
     */
    private UserContract.UpdatePhoneView updatePhoneView;
    private UserContract.UpdatePwdView updatePwdView;
    private UserContract.UserInfoView userInfoView;
    private UserContract.UpdateInfoView updateInfoView;
    private UserContract.BannerView bannerView;

    /**
     * Each constructor binds one view type. The view must also be an RxAppCompatActivity or
     * RxFragment, matching the cast in the methods that use it, or the cast throws
     * ClassCastException.
     */
    public UserPresenterImpl(UserContract.UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    public UserPresenterImpl(UserContract.UpdateInfoView updateInfoView) {
        this.updateInfoView = updateInfoView;
    }

    public UserPresenterImpl(UserContract.UpdatePhoneView updatePhoneView){
        this.updatePhoneView = updatePhoneView;
    }

    public UserPresenterImpl(UserContract.UpdatePwdView updatePwdView) {
        this.updatePwdView = updatePwdView;
    }

    public UserPresenterImpl(UserContract.BannerView bannerView) {
        this.bannerView = bannerView;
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
        // Drops the references to the views so the presenter no longer holds the screen objects.
        updatePhoneView = null;
        updatePwdView = null;
        updateInfoView = null;
        bannerView = null;
    }

    @Override
    public void onError(String errorMsg) {
        // Uses the application context rather than a view, so validation messages can be shown
        // whichever view this presenter was built with.
        Toasts.showShort(MApplication.getAppContext(), errorMsg);
    }

    /**
     * 验证手机号
     *
     * @param phone
     * @return
     */
    private boolean verifyParams(String phone) {
        // Strings.isNull decides emptiness; on failure the user sees a prompt asking for the phone
        // number and no request is made.
        if (Strings.isNull(phone)) {
            onError("请输入手机号");
            return false;
        }
        return true;
    }

    /**
     * 验证手机号密码
     *
     * @param phone
     * @param password
     * @return
     */
    private boolean verifyParams(String phone, String password) {
        // Checks the password before delegating to the phone check, so only the first missing
        // field is reported.
        if (Strings.isNull(password)) {
            onError("请输入密码");
            return false;
        }
        return verifyParams(phone);
    }

    /**
     * 验证手机号密码验证码
     *
     * @param phone
     * @param password
     * @param code
     * @return
     */
    private boolean verifyParams(String phone, String password, String code) {
        // Checks run in the order code, password, phone. If all three are empty, only the "enter
        // verification code" prompt appears.
        if (Strings.isNull(code)) {
            onError("请输入验证码");
            return false;
        }
        return verifyParams(phone, password);
    }

    @Override
    public void updatePhone(String phone, String password, String code) {
        if (verifyParams(phone, password, code)) {
            try {
                // The value sent to the API is the output of MD5.MD5_32bit, not the text the user
                // typed.
                password = MD5.MD5_32bit(password, true);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // Uses the UpdatePhoneView both as the callback target and, cast to
            // RxAppCompatActivity, as the lifecycle that ends the subscription.
            RetrofitApiFactory.createApi(UserAboutApi.class).updatePhone(phone, password, code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxAppCompatActivity)updatePhoneView).<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData>() {
                        @Override
                        protected void onError(ApiException ex) {
                            updatePhoneView.hideProgress();
                            updatePhoneView.showError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData baseData) {
                            updatePhoneView.hideProgress();
                            // errcode 0 is the only success value; any other code surfaces the
                            // server's errmsg through the same view.
                            if(baseData.geterrcode() == 0){
                                updatePhoneView.updatePhoneSuccess();
                            }else{
                                updatePhoneView.showError(baseData.geterrmsg());
                            }
                        }
                    });
        }
    }

    @Override
    public void updatePwd(String originPwd, String newPwd, String againPwd) {
        // Requires at least six characters, so "12345" is rejected and "123456" passes. A null
        // value is caught by Strings.isNull before length() is called.
        if(Strings.isNull(originPwd) || originPwd.length() < 6) {
            onError("请输入六位及以上原密码");
            return;
        }
        if(Strings.isNull(newPwd) || newPwd.length() < 6) {
            onError("请输入六位及以上新密码");
            return;
        }
        // Compares the raw new password with the confirmation before either is hashed. This way a
        // typo is caught locally without a request.
        if(!newPwd.equals(againPwd)) {
            onError("两次密码不一致");
            return;
        }
        try {
            // Both passwords are hashed the same way, so the old one can be compared against
            // whatever the server stored from an earlier hashed change.
            originPwd = MD5.MD5_32bit(originPwd, true);
            newPwd = MD5.MD5_32bit(newPwd, true);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        }
        updatePwdView.showProgress("");
        // newPwd is reassigned above, so it is not effectively final. This final copy lets the
        // anonymous subscriber capture the hashed value.
        final String finalNewPwd = newPwd;
        // The hashed new password is passed in both the new and the confirmation positions,
        // because the confirmation was already checked locally.
        RetrofitApiFactory.createApi(LoginAboutApi.class)
                .updatePwd(originPwd, newPwd,newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)updatePwdView).<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        updatePwdView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        if(baseData.geterrcode() == 0){
                            updatePwdView.hideProgress();
                            // After a successful change, the cached login info is updated with the
                            // hashed new password. Later reads of LoginInfoCache then see the
                            // current value.
                            LoginInfo loginInfo = LoginInfoCache.get();
                            loginInfo.setPassword(finalNewPwd);
                            LoginInfoCache.put(loginInfo);
                            updatePwdView.updatePwdSuccess();
                        }else{
                            updatePwdView.showError(baseData.geterrmsg());
                        }
                    }
                });
    }

    @Override
    public void sendVerify(String phone, int type) {
        // The phone check is repeated inline rather than through verifyParams; the resulting
        // prompt is the same.
        if(Strings.isNull(phone)){
            onError("请输入手机号");
            return;
        }
        updatePhoneView.showProgress("");
        // type is passed through unchanged to the verification request. Results go to
        // updatePhoneView, which therefore must be set.
        RetrofitApiFactory.createApi(LoginAboutApi.class).sendVerify(phone, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)updatePhoneView).<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        updatePhoneView.hideProgress();
                        if(baseData.geterrcode() == 0){
                            updatePhoneView.sendSuccess();
                        }else{
                            updatePhoneView.showError(baseData.geterrmsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        updatePhoneView.hideProgress();
                        // Transport or API failures use sendFailure rather than showError, so the
                        // view can tell a failed send apart from a server-side rejection.
                        updatePhoneView.sendFailure(ex.getMessage());
                    }
                });
    }

    @Override
    public void userInfo() {
        // Requests the current user's profile with an empty string argument. Binding to a
        // fragment's DESTROY event requires userInfoView to be an RxFragment.
        RetrofitApiFactory.createApi(UserAboutApi.class)
                .userInfo("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(((RxFragment)userInfoView).<BaseData<UserInfoEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<UserInfoEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        userInfoView.showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseData<UserInfoEntity> baseData) {
                        userInfoView.hideProgress();
                        if(baseData.geterrcode() == 0){
                            // Stores the profile in the static Constant.userInfo before notifying
                            // the view. Other screens reading that field then see the latest data.
                            Constant.userInfo = baseData.getData();
                            userInfoView.findUserSuccess(baseData.getData());
                        }else{
                            userInfoView.showError(baseData.geterrmsg());
                        }
                    }
                });

    }

    @Override
    public void upload(final UserInfoEntity entity) {
        // head_url must hold a local file path at this point; it is read as the file to upload.
        if(Strings.isNull(entity.getHead_url())){
            onError("该文件地址无效");
            return;
        }
        File file = new File(entity.getHead_url());
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        //MultipartBody是继承自RequestBody
        //使用MultipartBody创建multipartBody
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // A progress indicator is shown here and again by updateInfo. A successful upload
        // therefore runs two progress cycles before updateInfoSuccess.
        updateInfoView.showProgress("");
        RetrofitApiFactory.createApi(UserAboutApi.class).upload(multipartBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)updateInfoView).<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        updateInfoView.showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        updateInfoView.hideProgress();
                        if(baseData.geterrcode() == 0){
                            // The untyped BaseData payload arrives from Gson as a LinkedTreeMap.
                            // The server's "url" entry replaces the local path in head_url.
                            LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) baseData.getData();
                            entity.setHead_url(map.get("url"));
                            // Chains straight into the profile update with the same entity, now
                            // carrying the uploaded URL instead of the local path.
                            updateInfo(entity);
                        }else{
                            updateInfoView.showError(baseData.geterrmsg());
                        }
                    }
                });
    }

    @Override
    public void updateInfo(UserInfoEntity entity) {
        // Sends the whole entity as given, so any field set on it, including a head_url replaced
        // by upload, goes to the server.
        updateInfoView.showProgress("");
        RetrofitApiFactory.createApi(UserAboutApi.class).updateInfo(entity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)updateInfoView).<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        updateInfoView.hideProgress();
                        if(baseData.geterrcode() == 0){
                            updateInfoView.updateInfoSuccess();
                        }else{
                            updateInfoView.showError(baseData.geterrmsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        updateInfoView.showError(ex.getMessage());
                    }
                });
    }

    @Override
    public void feedback(String name, String phone, String content, List<String> picUrls) {
        // Required fields are checked in the order name, phone, content; only the first missing
        // one is reported.
        if(Strings.isNull(name)) {
            onError("请输入您的姓名");
            return;
        }
        if(Strings.isNull(phone)) {
            onError("请输入您的联系方式");
            return;
        }
        if(Strings.isNull(content)) {
            onError("请输入您的意见反馈");
            return;
        }
        // With pictures attached, they are uploaded first and feedback2 receives the returned
        // URLs. Otherwise feedback2 gets picUrls as passed, which may be null or empty.
        if(EmptyUtils.isNotEmpty(picUrls)){
            List<File> files = new ArrayList<>();
            List<String> fileTypes = new ArrayList<>();
            for(String path : picUrls){
                files.add(new File(path));
                fileTypes.add("*/*");
            }
            uploadFile(name,phone,content,files,fileTypes);
        } else {
            feedback2(name,phone,content,picUrls);
        }
    }

    @Override
    public void banner() {
        // Requests the banner list with an empty string argument. bannerView must be an RxFragment
        // for the lifecycle cast.
        RetrofitApiFactory.createApi(UserAboutApi.class)
                .banner("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(((RxFragment)bannerView).<BaseData<List<BannerEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<List<BannerEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        bannerView.showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseData<List<BannerEntity>> baseData) {
                        bannerView.hideProgress();
                        // An empty list counts as failure even when errcode is 0. In that case the
                        // view receives errmsg instead of bannerSuccess.
                        if(baseData.geterrcode() == 0 && EmptyUtils.isNotEmpty(baseData.getData())){
                            bannerView.bannerSuccess(baseData.getData());
                        }else{
                            bannerView.showError(baseData.geterrmsg());
                        }
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param fileList
     * @param fileTypeList
     */
    private void uploadFile(final String name, final String phone, final String content,List<File> fileList,List<String> fileTypeList) {
        // fileList and fileTypeList are matched by position when the multipart parts are built.
        List<MultipartBody.Part> multiPartFiles = FilesUploadUtils.multiPartFiles(fileList, fileTypeList);
        updateInfoView.showProgress("");
        RetrofitApiFactory.createApi(UserAboutApi.class)
                .uploadFile(multiPartFiles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)updateInfoView).<BaseData<BatchFileEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<BatchFileEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        updateInfoView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<BatchFileEntity> data) {
                        // A nonzero errcode reports errmsg. A zero errcode with no data or no
                        // uploaded_files shows a fixed message about the server returning no
                        // parameters, and feedback is not sent.
                        if (data.geterrcode() != 0) {
                            updateInfoView.showError(data.geterrmsg());
                        } else {
                            if (data.getData() == null || !EmptyUtils.isNotEmpty(data.getData().getUploaded_files())) {
                                updateInfoView.showError("服务端未返回参数");
                                return;
                            }
                            updateInfoView.hideProgress();
                            List<String> filePath = new ArrayList<>();
                            // Collects the returned URLs in the order the server lists them and
                            // hands them to feedback2. Feedback is only submitted after every
                            // picture has a URL.
                            for (BatchFileEntity.BatchFileList batchFileList : data.getData().getUploaded_files()) {
                                filePath.add(batchFileList.getUrl());
                            }
                            feedback2(name,phone,content,filePath);
                        }
                    }
                });
    }

    /**
     * Sends the feedback itself and is used whether or not pictures were uploaded. Results are
     * reported through updateInfoView.
     */
    private void feedback2(String name,String phone, String content, List<String> picUrls) {
        updateInfoView.showProgress("");
        RetrofitApiFactory.createApi(UserAboutApi.class).feedback(name,phone,content,picUrls)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)updateInfoView).<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        updateInfoView.hideProgress();
                        if(baseData.geterrcode() == 0){
                            // Success reuses updateInfoSuccess, so the feedback screen's view must
                            // implement UpdateInfoView and treat that callback as feedback
                            // completion.
                            updateInfoView.updateInfoSuccess();
                        }else{
                            updateInfoView.showError(baseData.geterrmsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        updateInfoView.showError(ex.getMessage());
                    }
                });
    }
}
