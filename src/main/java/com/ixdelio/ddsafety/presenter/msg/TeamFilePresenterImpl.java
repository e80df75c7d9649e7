/*
 * Drives a team file screen through MsgApi: it lists a team's files a page at a time, uploads a
 * local file as one multipart part, sends an UploadFile record with uploadToServer and deletes a
 * file. Every request runs on the IO scheduler, reports back on the main thread and is bound to
 * the view's activity, so it stops when that activity is destroyed. The single view reference is
 * never cleared, so callbacks call it without null checks and depend on that binding.
 */
package com.ixdelio.ddsafety.presenter.msg;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.msg.TeamFileContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.msg.MsgApi;
import com.ixdelio.ddsafety.data.api.msg.request.UploadFile;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.msg.TeamFileEntity;
import com.ixdelio.ddsafety.data.entity.msg.UploadFileEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamFilePresenterImpl implements TeamFileContract.Presenter {

    private TeamFileContract.View view;

    public TeamFilePresenterImpl(TeamFileContract.View view) {
        this.view = view;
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

    }

    @Override
    public void onError(String message) {
        // Shows a short toast on the application context; the request callbacks in this class
        // report through view.showError instead.
        Toasts.showShort(MApplication.getAppContext(), message);
    }

    @Override
    public void getTeamFile(String teamId, int page, int rows) {
        RetrofitApiFactory.createApi(MsgApi.class)
                .getTeamFile(teamId, page, rows)
                .compose(((RxAppCompatActivity) view).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData<TeamFileEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // A failed request only hides the progress; no message reaches the user
                        // for this call.
                        view.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(BaseData<TeamFileEntity> teamFileEntityBaseData) {
                        if (teamFileEntityBaseData.geterrcode()==0){
                            view.getFileFinish(teamFileEntityBaseData.getData());
                        }
                        // Runs on success as well, so the view gets the server's errmsg after
                        // getFileFinish whatever the errcode.
                        view.showError(teamFileEntityBaseData.geterrmsg());
                    }
                });
    }

    @Override
    public void uploadTeamFile(String file) {
        // Progress goes up before the request is built; onError and onCompleted both take it down
        // again.
        view.showProgress("正在上传");
        File mfile = new File(file);
        // The whole file becomes the body of a part named file, carrying the file's own name; the
        // path is not checked here before sending.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mfile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", mfile.getName(), requestFile);

        RetrofitApiFactory.createApi(MsgApi.class)
                .uploadFile(body)
                .compose(((RxAppCompatActivity) view).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ReSubscriber<BaseData<UploadFileEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showError(ex.getMessage());
                        view.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(BaseData<UploadFileEntity> uploadFileEntityBaseData) {
                        // A non-zero errcode shows nothing to the user; onCompleted still hides
                        // the progress.
                        if (uploadFileEntityBaseData.geterrcode()==0){
                            view.uploadFileFinish(uploadFileEntityBaseData.getData());
                        }
                    }
                });
    }

    @Override
    public void uploadToServer(UploadFile uploadFile) {
        // Sends a ready-made UploadFile object and does not show or hide progress itself.
        RetrofitApiFactory.createApi(MsgApi.class)
                .uploadToServer(uploadFile)
                .compose(((RxAppCompatActivity) view).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        if (baseData.geterrcode()==0)
                            view.uploadServer();
                        // Called on success too, after uploadServer, so the server message is
                        // always shown.
                        view.showError(baseData.geterrmsg());
                    }
                });
    }

    @Override
    public void delFile(String accid, String teamId, String fileId) {
        RetrofitApiFactory.createApi(MsgApi.class)
                .delFile(accid,teamId,fileId)
                .compose(((RxAppCompatActivity) view).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        // On success the view's delFile runs first, then the server message is
                        // shown in either case.
                        if (baseData.geterrcode()==0)
                            view.delFile();
                        view.showError(baseData.geterrmsg());
                    }
                });
    }
}
