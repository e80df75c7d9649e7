/*
 * Handles notices for several screens: listing received and published notices, fetching one
 * notice, confirming it, loading its feedback, creating a notice with uploaded files and moving a
 * notice to draft. Each constructor fills a different set of view fields and each method reads
 * only its own view, so the caller must build the presenter with the views its calls need. Every
 * request takes the same path: show progress, call a Retrofit API on the IO scheduler, observe on
 * the main thread, bind to the host's DESTROY event, then report an error message or success to
 * the view. create chains one or two uploadFile calls before createNotice, rewriting the caller's
 * path lists into server URLs.
 */
package com.ixdelio.ddsafety.presenter.work;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.work.NoticeAboutContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.FilesUploadUtils;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.user.UserAboutApi;
import com.ixdelio.ddsafety.data.api.work.NoticeAboutApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.BatchFileEntity;
import com.ixdelio.ddsafety.data.entity.work.FeedbackListEntity;
import com.ixdelio.ddsafety.data.entity.work.NoticeEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticeAboutPresenterImpl implements NoticeAboutContract.Presenter {
    /**
     * Each field is one screen's callback interface; a field stays null unless the constructor
     * used sets it, and calls that need it then fail.
     */
    private NoticeAboutContract.FindReceivedView findReceivedView;
    private NoticeAboutContract.FindPublishView findPublishView;
    private NoticeAboutContract.ControlNoticeView controlNoticeView;
    private NoticeAboutContract.NoticeDetailView noticeDetailView;
    private NoticeAboutContract.ConfirmNoticeView confirmNoticeView;
    private NoticeAboutContract.FeedbackListView feedbackListView;
    private NoticeAboutContract.FindNoticeView findNoticeView;

    /**
     * Sets only the view used by create, uploadFile, createNotice and noticeToDraft.
     */
    public NoticeAboutPresenterImpl(NoticeAboutContract.ControlNoticeView controlNoticeView) {
        this.controlNoticeView = controlNoticeView;
    }

    /**
     * Adds the detail view, so noticeDetail can run next to the control calls.
     */
    public NoticeAboutPresenterImpl(NoticeAboutContract.ControlNoticeView controlNoticeView, NoticeAboutContract.NoticeDetailView view) {
        this.controlNoticeView = controlNoticeView;
        this.noticeDetailView = view;
    }

    /**
     * findNoticeView is the view both findReceived and findPublish report to, so this is the
     * constructor those two calls need.
     */
    public NoticeAboutPresenterImpl(NoticeAboutContract.FindNoticeView findNoticeView) {
        this.findNoticeView = findNoticeView;
    }

    public NoticeAboutPresenterImpl(NoticeAboutContract.FindPublishView findPublishView) {
        this.findPublishView = findPublishView;
    }

    public NoticeAboutPresenterImpl(NoticeAboutContract.FindReceivedView findReceivedView) {
        this.findReceivedView = findReceivedView;
    }

    /**
     * Covers noticeDetail, confirmNotice and feedbackList as well as the control calls.
     */
    public NoticeAboutPresenterImpl(NoticeAboutContract.NoticeDetailView noticeDetailView, NoticeAboutContract.ConfirmNoticeView confirmNoticeView, NoticeAboutContract.FeedbackListView feedbackListView, NoticeAboutContract.ControlNoticeView controlNoticeView) {
        this.noticeDetailView = noticeDetailView;
        this.confirmNoticeView = confirmNoticeView;
        this.feedbackListView = feedbackListView;
        this.controlNoticeView = controlNoticeView;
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
        // Only these four references are cleared; noticeDetailView, confirmNoticeView and
        // feedbackListView keep theirs after destroy.
        this.findReceivedView = null;
        this.findNoticeView = null;
        this.findPublishView = null;
        this.controlNoticeView = null;
    }

    @Override
    public void onError(String msg) {
        // Used by create's validation checks, which report through a toast before any view is
        // touched.
        Toasts.showShort(MApplication.getAppContext(), msg);
    }

    @Override
    public void findReceived(int page, int pagesize, String teamId, Long startTime, Long endTime) {
        // findNoticeView must be set and be an RxFragment, because this request binds to
        // FragmentEvent.DESTROY, unlike the activity-bound calls further down.
        findNoticeView.showProgress("");
        // A null start or end time is sent as an empty string; a value is sent as its decimal
        // text, e.g. 1500L becomes "1500". The teamId argument is passed through unchanged.
        RetrofitApiFactory.createApi(NoticeAboutApi.class)
                .findReceived(page, pagesize, teamId, startTime == null ? "" : String.valueOf(startTime), endTime == null ? "" : String.valueOf(endTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxFragment) findNoticeView).bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<NoticeEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // A failed request calls showError without hideProgress.
                        findNoticeView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<NoticeEntity> data) {
                        if (data.geterrcode() != 0) {
                            findNoticeView.showError(data.geterrmsg());
                        } else {
                            // Only a null payload counts as no records here; the NoticeEntity is
                            // passed on without checking its list, so an empty page still reaches
                            // findNoticeSuccess.
                            if (data.getData() == null) {
                                findNoticeView.showError("没有获取到记录");
                            } else {

                                findNoticeView.hideProgress();
                                findNoticeView.findNoticeSuccess(data.getData());
                            }
                        }
                    }
                });
    }

    @Override
    public void findPublish(int page, int pagesize, String teamId, Long startTime, Long endTime) {
        // Same flow, view and arguments as findReceived, sent to the publish endpoint.
        findNoticeView.showProgress("");
        RetrofitApiFactory.createApi(NoticeAboutApi.class)
                .publish(page, pagesize, teamId, startTime == null ? "" : String.valueOf(startTime), endTime == null ? "" : String.valueOf(endTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxFragment) findNoticeView).bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<NoticeEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        findNoticeView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<NoticeEntity> data) {
                        if (data.geterrcode() != 0) {
                            findNoticeView.showError(data.geterrmsg());
                        } else {
                            if (data.getData() == null) {
                                findNoticeView.showError("没有获取到记录");
                            } else {
                                findNoticeView.hideProgress();
                                findNoticeView.findNoticeSuccess(data.getData());
                            }
                        }
                    }
                });

    }

    /**
     * Checks run in this order and report only the first missing value: teamId, then title, then
     * content. With no attachments and no files the notice is created at once. Otherwise uploads
     * run one after another, attachments before files, and createNotice runs only after the last
     * upload succeeds.
     */
    @Override
    public void create(String teamId, String title, String content, List<String> attachment, List<String> file, int type) {
        // Validation failures go to onError as toasts; no view method runs, so no progress is
        // shown for them.
        if (!EmptyUtils.isNotEmpty(teamId)) {
            onError("缺少团队相关参数");
        } else if (!EmptyUtils.isNotEmpty(title)) {
            onError("请输入标题");
        } else if (!EmptyUtils.isNotEmpty(content)) {
            onError("请输入内容");
        } else if (!EmptyUtils.isNotEmpty(attachment) && !EmptyUtils.isNotEmpty(file)) {
            createNotice(teamId, title, content, attachment, file, type);
        } else if (EmptyUtils.isNotEmpty(attachment)) {
            List<File> files = new ArrayList<>();
            List<String> fileTypes = new ArrayList<>();
            for (String url : attachment) {
                files.add(new File(url));
                fileTypes.add("*/*");
            }
            uploadFile(files, fileTypes, new ReportingAboutPresenterImpl.UploadSuccessListener() {
                @Override
                public void success(List<String> mattachments) {
                    // The caller's attachment list is overwritten in place with the returned URLs,
                    // so after the upload the list the caller passed holds server URLs instead of
                    // local paths, and createNotice sends those URLs.
                    attachment.clear();
                    attachment.addAll(mattachments);
                    // The file upload starts only inside the attachment success callback; if the
                    // attachment upload fails, the listener is never called and no notice is
                    // created.
                    if (EmptyUtils.isNotEmpty(file)) {
                        List<File> files = new ArrayList<>();
                        List<String> fileTypes = new ArrayList<>();
                        for (String url : file) {
                            files.add(new File(url));
                            fileTypes.add("*/*");
                        }
                        uploadFile(files, fileTypes, new ReportingAboutPresenterImpl.UploadSuccessListener() {
                            @Override
                            public void success(List<String> mFiles) {
                                // file is likewise overwritten in place with its URLs before both
                                // lists go to createNotice.
                                file.clear();
                                file.addAll(mFiles);
                                createNotice(teamId, title, content, attachment, file, type);
                            }
                        });
                    } else {
                        createNotice(teamId, title, content, attachment, file, type);
                    }

                }
            });
        } else if (EmptyUtils.isNotEmpty(file)) {
            // Only files were given here; attachment is passed to createNotice as the caller left
            // it.
            List<File> files = new ArrayList<>();
            List<String> fileTypes = new ArrayList<>();
            for (String url : file) {
                files.add(new File(url));
                fileTypes.add("*/*");
            }
            uploadFile(files, fileTypes, new ReportingAboutPresenterImpl.UploadSuccessListener() {
                @Override
                public void success(List<String> mFiles) {
                    file.clear();
                    file.addAll(mFiles);
                    createNotice(teamId, title, content, attachment, file, type);
                }
            });
        } else {
            createNotice(teamId, title, content, attachment, file, type);
        }
    }

    /**
     * Sends every file in one multipart request through UserAboutApi and gives the listener the
     * URLs in the order uploaded_files lists them. Progress and errors go to controlNoticeView,
     * which must be an RxAppCompatActivity for the lifecycle binding. The listener runs only when
     * errcode is 0 and uploaded_files passes EmptyUtils; otherwise the chain stops at showError.
     */
    private void uploadFile(List<File> imgFiles, List<String> mimeTypes, final ReportingAboutPresenterImpl.UploadSuccessListener listener) {
        // imgFiles and mimeTypes are handed to FilesUploadUtils together, one type per file, as
        // create builds them.
        List<MultipartBody.Part> files = FilesUploadUtils.multiPartFiles(imgFiles, mimeTypes);
        controlNoticeView.showProgress("");
        RetrofitApiFactory.createApi(UserAboutApi.class)
                .uploadFile(files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) controlNoticeView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<BatchFileEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        controlNoticeView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<BatchFileEntity> data) {
                        if (data.geterrcode() != 0) {
                            controlNoticeView.showError(data.geterrmsg());
                        } else {
                            if (data.getData() == null || !EmptyUtils.isNotEmpty(data.getData().getUploaded_files())) {
                                controlNoticeView.showError("服务端未返回参数");
                            } else {
                                // Progress is hidden before the listener runs, and the next step
                                // in the chain calls showProgress again.
                                controlNoticeView.hideProgress();
                                // Keeps only each entry's URL; a response listing two uploaded
                                // entries yields a two-element list.
                                List<String> fileList = new ArrayList<String>();
                                for (BatchFileEntity.BatchFileList url : data.getData().getUploaded_files()) {
                                    fileList.add(url.getUrl());
                                }

                                listener.success(fileList);
                            }
                        }
                    }
                });
    }

    @Override
    public void noticeDetail(String id) {
        // noticeDetailView must be set and be an RxAppCompatActivity for the DESTROY binding.
        noticeDetailView.showProgress("");
        RetrofitApiFactory.createApi(NoticeAboutApi.class)
                .noticeDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) noticeDetailView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<NoticeEntity.ListBean>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        noticeDetailView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<NoticeEntity.ListBean> data) {
                        if (data.geterrcode() != 0) {
                            noticeDetailView.showError(data.geterrmsg());
                        } else {
                            // The whole ListBean is checked with EmptyUtils; if that fails the
                            // view gets the fixed no-records message instead of the detail.
                            if (!EmptyUtils.isNotEmpty(data.getData())) {
                                noticeDetailView.showError("没有获取到记录");
                            } else {
                                noticeDetailView.hideProgress();
                                noticeDetailView.noticeDetailSuccess(data.getData());
                            }
                        }
                    }
                });
    }

    /**
     * The response has no payload read here, so success depends on errcode alone.
     */
    @Override
    public void confirmNotice(String id) {
        confirmNoticeView.showProgress("");
        RetrofitApiFactory.createApi(NoticeAboutApi.class)
                .confirmNotice(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) confirmNoticeView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        confirmNoticeView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData data) {
                        if (data.geterrcode() != 0) {
                            confirmNoticeView.showError(data.geterrmsg());
                        } else {
                            confirmNoticeView.hideProgress();
                            confirmNoticeView.confirmNoticeSuccess();
                        }
                    }
                });
    }

    @Override
    public void feedbackList(String id, String teamId) {
        // Needs feedbackListView, set only by the four-view constructor, to be an
        // RxAppCompatActivity.
        feedbackListView.showProgress("");
        RetrofitApiFactory.createApi(NoticeAboutApi.class)
                .feedbackList(id, teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) feedbackListView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<List<FeedbackListEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        feedbackListView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<List<FeedbackListEntity>> data) {
                        if (data.geterrcode() != 0) {
                            feedbackListView.showError(data.geterrmsg());
                        } else {
                            // A successful but empty feedback list is reported through showError
                            // rather than passed on as an empty list.
                            if (!EmptyUtils.isNotEmpty(data.getData())) {
                                feedbackListView.showError("没有获取到记录");
                            } else {
                                feedbackListView.hideProgress();
                                feedbackListView.feedbackListSuccess(data.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Sends the notice itself. The attachment and file arguments hold server URLs when reached
     * through uploads, or the caller's lists unchanged when no upload ran. Results go to
     * controlNoticeView, the same view uploadFile reports to, so one progress display covers the
     * whole chain.
     */
    private void createNotice(String teamId, String title, String content, List<String> attachment, List<String> file, int type) {
        controlNoticeView.showProgress("");
        RetrofitApiFactory.createApi(NoticeAboutApi.class)
                .create(teamId, title, content, attachment, file, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) controlNoticeView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        controlNoticeView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData data) {
                        if (data.geterrcode() != 0) {
                            controlNoticeView.showError(data.geterrmsg());
                        } else {
                            controlNoticeView.hideProgress();
                            // Success here calls the same controlNoticeSuccess as noticeToDraft,
                            // with no arguments, so the view cannot tell by the callback which
                            // action finished.
                            controlNoticeView.controlNoticeSuccess();
                        }
                    }
                });
    }

    /**
     * Uses the control view and the same response handling as createNotice: errcode 0 gives
     * controlNoticeSuccess, anything else the server's errmsg.
     */
    @Override
    public void noticeToDraft(String noticeId) {
        controlNoticeView.showProgress("");
        RetrofitApiFactory.createApi(NoticeAboutApi.class)
                .noticeToDraft(noticeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) controlNoticeView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        controlNoticeView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData data) {
                        if (data.geterrcode() != 0) {
                            controlNoticeView.showError(data.geterrmsg());
                        } else {
                            controlNoticeView.hideProgress();
                            controlNoticeView.controlNoticeSuccess();
                        }
                    }
                });
    }
}
