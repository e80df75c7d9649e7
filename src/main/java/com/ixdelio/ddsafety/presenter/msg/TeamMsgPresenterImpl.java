/*
 * Sends the requests of a chat-group team screen through MsgApi: loading team info, editing its
 * name, notice, description and avatar, setting the user's nickname, adding or removing members
 * and admins, transferring ownership, leaving or deleting the team and uploading a file. Each
 * method sends one request bound to the view's activity until DESTROY, does the network work on
 * the IO scheduler and calls the view back on the main thread. Most callbacks pass the server's
 * errmsg to view.showError whatever the errcode, and some also call a success hook on the view.
 * The view is held for the presenter's lifetime and never cleared, so callbacks use it without
 * null checks.
 */
package com.ixdelio.ddsafety.presenter.msg;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.msg.GetTeamMessageContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.msg.MsgApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.msg.TeamMsgEntity;
import com.ixdelio.ddsafety.data.entity.msg.UploadFileEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamMsgPresenterImpl implements GetTeamMessageContract.Presenter {


    private GetTeamMessageContract.View view;

    public TeamMsgPresenterImpl(GetTeamMessageContract.View view) {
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

    /**
     * Leaves view set; the callbacks here depend on the DESTROY binding to stop before the
     * activity is gone.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void onError(String message) {
        Toasts.showShort(MApplication.getAppContext(), message);
    }

    @Override
    public void getTeamMsg(String teamId) {
        // Progress goes up before the request; onError and onCompleted both take it down.
        view.showProgress("正在加载");
        RetrofitApiFactory.createApi(MsgApi.class)
                .getTeamMsg(teamId)
                .compose(((RxAppCompatActivity) view).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData<TeamMsgEntity>>() {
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
                    public void onNext(BaseData<TeamMsgEntity> teamMsgEntityBaseData) {
                        // Success needs errcode 0 and non-null data; the next line runs in every
                        // case, so a successful load still passes errmsg to showError.
                        if (teamMsgEntityBaseData.geterrcode()==0&&teamMsgEntityBaseData.getData()!=null){
                            view.getTeamMsg(teamMsgEntityBaseData.getData());
                        }
                        view.showError(teamMsgEntityBaseData.geterrmsg());
                    }
                });
    }

    @Override
    public void updataTeamMsg(String teamId, String teamName, String announcement, String desc, String head_url) {
        RetrofitApiFactory.createApi(MsgApi.class)
                .updataTeamMsg(teamId, teamName, announcement, desc, head_url)
                .compose(((RxAppCompatActivity) view).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Failures report the exception message only; this call shows no progress,
                        // so there is none to hide.
                        view.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        // The message comes first, then the success hook, so the view shows errmsg
                        // before updataTeamMsg runs.
                        view.showError(baseData.geterrmsg());
                        if (baseData.geterrcode() == 0)
                            view.updataTeamMsg();
                    }
                });
    }

    @Override
    public void updataMyNick(String teamId, String nick) {
        RetrofitApiFactory.createApi(MsgApi.class)
                .updataMyNick(teamId, nick)
                .compose(((RxAppCompatActivity) view).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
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
                        // Same order as updataTeamMsg: errmsg is shown, then updataMyNick runs
                        // only when errcode is 0.
                        view.showError(baseData.geterrmsg());
                        if (baseData.geterrcode() == 0)
                            view.updataMyNick();
                    }
                });
    }

    @Override
    public void addMemberTeam(List<String> list, String tid) {
        // The list is sent as given; an empty list is not filtered out here.
        RetrofitApiFactory.createApi(MsgApi.class)
                .addMemberToTeam(list,tid)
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
                        // No success hook, so the view learns the outcome only from the server
                        // message and any refresh of its member list is up to it.
                        view.showError(baseData.geterrmsg());
                    }
                });
    }

    @Override
    public void setAdmin(List<String> list, String tid) {
        // Same shape as addMemberTeam: list and tid go out unchanged and only the server message
        // comes back to the view.
        RetrofitApiFactory.createApi(MsgApi.class)
                .setAdmin(list,tid)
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
                        view.showError(baseData.geterrmsg());
                    }
                });
    }

    @Override
    public void delAdmin(List<String> list, String tid) {
        RetrofitApiFactory.createApi(MsgApi.class)
                .delAdmin(list,tid)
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
                        // As with setAdmin, the result reaches the view only as text.
                        view.showError(baseData.geterrmsg());
                    }
                });
    }

    @Override
    public void changeOwner(String teamId, String newOwner, String type) {
        // teamId, newOwner and type go straight into the request; nothing in this class reads
        // type.
        RetrofitApiFactory.createApi(MsgApi.class)
                .changeOwner(teamId,newOwner,type)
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
                        // No hook on success, so a completed transfer shows only through the
                        // message.
                        view.showError(baseData.geterrmsg());
                    }
                });
    }

    @Override
    public void exitTeam(String tid) {
        RetrofitApiFactory.createApi(MsgApi.class)
                .exitTeam(tid)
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
                        if (baseData.geterrcode()==0){
                            // exitOrDel is shared with delTeam, so the view reacts the same way to
                            // leaving a team and to deleting it.
                            view.exitOrDel();
                        }
                        view.showError(baseData.geterrmsg());
                    }
                });
    }

    @Override
    public void delTeam(String tid) {
        RetrofitApiFactory.createApi(MsgApi.class)
                .delTeam(tid)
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
                        if (baseData.geterrcode()==0){
                            // Same hook as exitTeam; the server message still follows whatever the
                            // errcode.
                            view.exitOrDel();
                        }
                        view.showError(baseData.geterrmsg());
                    }
                });
    }

    @Override
    public void delMemberTeam(List<String> list, String tid, int type) {
        // type is passed through unread; this presenter does not branch on it.
        RetrofitApiFactory.createApi(MsgApi.class)
                .delMemberTeam(list,tid,type)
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
                        if (baseData.geterrcode()==0){
                            // delMember runs before the message, the same order as exitTeam and
                            // delTeam.
                            view.delMember();
                        }
                        view.showError(baseData.geterrmsg());
                    }
                });
    }

    @Override
    public void uploadTeamFile(String file) {
        // Progress goes up before the multipart part is built; onError and onCompleted both hide
        // it.
        view.showProgress("正在上传");
        File mfile = new File(file);
        // The whole file is the body of one part named file with the file's own name, under a
        // multipart/form-data type; the path is not checked first.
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
                        // The exception message is shown before the progress is hidden.
                        view.showError(ex.getMessage());
                        view.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(BaseData<UploadFileEntity> uploadFileEntityBaseData) {
                        // A non-zero errcode shows the server message. onCompleted only hides the progress.
                        if (uploadFileEntityBaseData.geterrcode()==0){
                            // Passes the returned UploadFileEntity to the view's own
                            // uploadTeamFile callback.
                            view.uploadTeamFile(uploadFileEntityBaseData.getData());
                        } else {
                            view.showError(uploadFileEntityBaseData.geterrmsg());
                        }
                    }
                });
    }
}
