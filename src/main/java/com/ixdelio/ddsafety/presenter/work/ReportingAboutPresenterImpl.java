/*
 * Acts as the presenter behind the work-reporting screens: it checks user input, calls the
 * reporting and upload APIs on an IO thread, and reports each outcome to whichever view it was
 * built with. Each public action follows the same pattern: show progress, subscribe to a Retrofit
 * observable tied to the view's DESTROY event, then branch on the response's error code and
 * payload. The create, send-draft and save-draft flows first upload local attachments and then
 * local files, one after the other. They swap the local paths in the caller's lists for the
 * returned URLs before sending the final request. State is limited to the views and the draft type
 * set by the constructor; destroy clears the views.
 */
package com.ixdelio.ddsafety.presenter.work;

import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.work.ReportingAboutContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.FilesUploadUtils;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.user.UserAboutApi;
import com.ixdelio.ddsafety.data.api.work.ReportingAboutApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.BatchFileEntity;
import com.ixdelio.ddsafety.data.entity.work.ReportingDetailEntity;
import com.ixdelio.ddsafety.data.entity.work.ReportingDraftEntity;
import com.ixdelio.ddsafety.data.entity.work.ReportingEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each constructor sets only the view fields one screen needs, so only the methods that use those
 * fields may be called on a given instance; any other field is still null.
 */
public class ReportingAboutPresenterImpl implements ReportingAboutContract.Presenter{

    /**
     * Used by findReceived and findPublish, which cast it to RxFragment, so it must be a support
     * fragment.
     */
    private ReportingAboutContract.FindReportingView findReportingView;
    /**
     * Used by the upload, create, draft-update, delete, convert and export flows, which cast it to
     * RxAppCompatActivity, so it must be an activity.
     */
    private ReportingAboutContract.ControlReportingView controlReportingView;
    /**
     * Used only by draftList and cast to RxAppCompatActivity.
     */
    private ReportingAboutContract.DraftListView draftListView;
    /**
     * Used only by reportDetail, which accepts either an RxFragment or an RxAppCompatActivity.
     */
    private ReportingAboutContract.ReportDetailView reportDetailView;
    /**
     * Sent unchanged with the draftList, deleteDraft, sendDraft and saveDraft requests;
     * constructors that do not take it leave the int default of 0.
     */
    private int draftType;

    /**
     * For a detail screen that can also act on a report; it is the only constructor that sets both
     * reportDetailView and the draft type alongside controlReportingView.
     */
    public ReportingAboutPresenterImpl(ReportingAboutContract.ReportDetailView reportDetailView,
                                       ReportingAboutContract.ControlReportingView controlReportingView,
                                       int draftType) {
        this.reportDetailView = reportDetailView;
        this.controlReportingView =  controlReportingView;
        this.draftType = draftType;
    }

    /**
     * For screens that only create, change or export; draftType stays 0 here, so draft requests
     * made through this instance send 0.
     */
    public ReportingAboutPresenterImpl(ReportingAboutContract.ControlReportingView controlReportingView) {
        this.controlReportingView =  controlReportingView;
    }

    /**
     * For list fragments that only run findReceived or findPublish.
     */
    public ReportingAboutPresenterImpl(ReportingAboutContract.FindReportingView findReportingView) {
        this.findReportingView = findReportingView;
    }

    /**
     * For the draft list screen; draftList sends the given type as its query.
     */
    public ReportingAboutPresenterImpl(ReportingAboutContract.DraftListView draftListView, int draftType) {
        this.draftListView = draftListView;
        this.draftType = draftType;
    }

    /**
     * No work is done on resume, pause or stop; cleanup happens only in destroy.
     */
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
     * Drops the view references when the screen goes away. In-flight requests are bound to the
     * view's DESTROY event, so RxLifecycle unsubscribes them instead of delivering into the
     * cleared fields.
     */
    @Override
    public void destroy() {
        findReportingView = null;
        controlReportingView = null;
        draftListView = null;
        reportDetailView = null;
    }

    /**
     * Shows validation messages as a short toast on the application context rather than through a
     * view, so it works before any request starts and whichever view is set.
     */
    @Override
    public void onError(String message) {
        Toasts.showShort(MApplication.getAppContext(), message);
    }

    /**
     * Loads one page of reports sent to the user for a team, optionally filtered by time range and
     * uId, and passes the page to findReportingView.
     */
    @Override
    public void findReceived(int pageIndex, int pageCount, String teamId, Long startTime, Long endTime, String uId) {
        findReportingView.showProgress("");
        // A null start or end time is sent as an empty string; otherwise the Long becomes its
        // decimal text, e.g. 1500L becomes "1500".
        RetrofitApiFactory.createApi(ReportingAboutApi.class)
                .findReceived(pageIndex, pageCount, teamId,  startTime == null ? "" :  String.valueOf(startTime), endTime == null ? "" : String.valueOf(endTime), uId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxFragment)findReportingView).bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<ReportingEntity>>(){

                    // Transport or parsing failures arrive here as ApiException, and their message
                    // goes to the view.
                    @Override
                    protected void onError(ApiException ex) {
                            findReportingView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // A non-zero errcode shows the server's errmsg, and a null payload shows a
                    // fixed no-record message. Progress is hidden explicitly only on success, just
                    // before the data is passed on.
                    @Override
                    public void onNext(BaseData<ReportingEntity> reportingDataBaseData) {
                        if(reportingDataBaseData.geterrcode() != 0) {
                            findReportingView.showError(reportingDataBaseData.geterrmsg());
                        } else if(reportingDataBaseData.getData() == null) {
                            findReportingView.showError("没有获取到记录");
                        } else {
                            findReportingView.hideProgress();
                            findReportingView.findReportingSuccess(reportingDataBaseData.getData());
                        }
                    }
                });
    }

    /**
     * Same flow as findReceived but for reports the user published, with no uId filter.
     */
    @Override
    public void findPublish(int pageIndex, int pageCount, String teamId, Long startTime, Long endTime) {
        findReportingView.showProgress("");
        RetrofitApiFactory.createApi(ReportingAboutApi.class)
                .findPublish(pageIndex, pageCount, teamId, startTime == null ? "" : String.valueOf(startTime), endTime == null ? "" : String.valueOf(endTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxFragment)findReportingView).bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<ReportingEntity>>(){

                    @Override
                    protected void onError(ApiException ex) {
                        findReportingView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<ReportingEntity> reportingDataBaseData) {
                        if(reportingDataBaseData.geterrcode() != 0) {
                            findReportingView.showError(reportingDataBaseData.geterrmsg());
                        } else if(reportingDataBaseData.getData() == null) {
                            findReportingView.showError("没有获取到记录");
                        } else {
                            findReportingView.hideProgress();
                            findReportingView.findReportingSuccess(reportingDataBaseData.getData());
                        }
                    }
                });
    }

    /**
     * Checks the required text, uploads any local attachments and files, and then creates the
     * report with the resulting URL lists.
     */
    @Override
    public void createReporting(String teamId, String title, String content, int level, List<String> attachment, List<String> file) {
        // The checks run in order teamId, title, content; the first empty one is toasted and
        // nothing is sent.
        if(!EmptyUtils.isNotEmpty(teamId)) {
            onError("缺少团队相关参数");
            return;
        }

        if(!EmptyUtils.isNotEmpty(title)) {
            onError("请输入标题");
            return;
        }

        if(!EmptyUtils.isNotEmpty(content)) {
            onError("请输入内容");
            return;
        }

        // Four routes lead to creteReporting2: attachments then files, attachments only, files
        // only, or neither. Each upload starts only from the success callback of the one before
        // it, so the requests run one at a time.
        if(EmptyUtils.isNotEmpty(attachment) || EmptyUtils.isNotEmpty(file)) {

            if(EmptyUtils.isNotEmpty(attachment)) {
                List<File> files = new ArrayList<>();
                List<String> fileTypes = new ArrayList<>();
                for (String path : attachment) {
                    if(path.contains("http://")) {
                        continue;
                    }
                    files.add(new File(path));
                    fileTypes.add("*/*");
                }



                // If every attachment was a URL, files is empty and uploadFile calls success(null)
                // at once, so the chain goes on without a network call. If the upload fails,
                // success is never called and the report is not created.
                uploadFile(files, fileTypes, new UploadSuccessListener() {
                    @Override
                    public void success(List<String> filePath) {
                        for (Iterator<String> item = attachment.iterator(); item.hasNext();) {
                            String path = item.next();
                            if(path.contains("http://")) {
                                continue;
                            }
                            item.remove();
                        }
                        if(EmptyUtils.isNotEmpty(filePath)){
                            attachment.addAll(filePath);
                        }

                        // The file list is handled only after the attachment upload has finished,
                        // because this code runs inside its success callback.
                        if(EmptyUtils.isNotEmpty(file)) {
                            List<File> files = new ArrayList<>();
                            List<String> fileTypes = new ArrayList<>();
                            for (String path : file) {
                                if(path.contains("http://")) {
                                    continue;
                                }
                                files.add(new File(path));
                                fileTypes.add("*/*");
                            }
                            // Same split, upload and in-place swap as for attachments, applied to
                            // the file list.
                            uploadFile(files, fileTypes, new UploadSuccessListener() {
                                @Override
                                public void success(List<String> filePath) {
                                    for (Iterator<String> item = file.iterator(); item.hasNext();) {
                                        String path = item.next();
                                        if(path.contains("http://")) {
                                            continue;
                                        }
                                        item.remove();
                                    }
                                    if(EmptyUtils.isNotEmpty(filePath)){
                                        file.addAll(filePath);
                                    }
                                    // Runs only after both uploads succeed, so both lists now hold
                                    // only URLs.
                                    creteReporting2(teamId, title, content, level, attachment, file);
                                }
                            });
                        } else {
                            // With no file list, the report is created with just the updated
                            // attachments.
                            creteReporting2(teamId, title, content, level, attachment, file);
                        }

                    }
                });
            } else if(EmptyUtils.isNotEmpty(file)) {
                // Reached when attachments are empty but files are not, so only the file list goes
                // through the upload step.
                List<File> files = new ArrayList<>();
                List<String> fileTypes = new ArrayList<>();
                for (String path : file) {
                    if(path.contains("http://")) {
                        continue;
                    }
                    files.add(new File(path));
                    fileTypes.add("*/*");
                }
                uploadFile(files, fileTypes, new UploadSuccessListener() {
                    @Override
                    public void success(List<String> filePath) {
                        for (Iterator<String> item = file.iterator(); item.hasNext();) {
                            String path = item.next();
                            if(path.contains("http://")) {
                                continue;
                            }
                            item.remove();
                        }
                        if(EmptyUtils.isNotEmpty(filePath)){
                            file.addAll(filePath);
                        }

                        // attachment is passed on unchanged here; it is null or empty on this
                        // branch.
                        creteReporting2(teamId, title, content, level, attachment, file);
                    }
                });
            } else {
                // This else can only run if neither list is non-empty, which the outer check
                // already rules out.
                creteReporting2(teamId, title, content, level, attachment, file);
            }
        } else {
            // Neither list has entries, so the report is created from the text fields alone.
            creteReporting2(teamId, title, content, level, attachment, file);
        }
    }

    // Uploads the local files and passes the returned URLs on; with nothing to upload the listener gets null.
    private void uploadFile(List<File> files, List<String> fileTypes, final UploadSuccessListener uploadSuccessListener) {
        // Both lists must be non-empty; the callers build them in step, one type per file.
        if(EmptyUtils.isNotEmpty(files) && EmptyUtils.isNotEmpty(fileTypes)) {
            // Turns each File and its type into a multipart part for one batch upload request.
            List<MultipartBody.Part> multiPartFiles = FilesUploadUtils.multiPartFiles(files, fileTypes) ;
            // Progress is shown on controlReportingView, so this helper relies on that field
            // having been set.
            controlReportingView.showProgress("");
            // The upload runs on an IO thread and the result comes back on the main thread, so the
            // listener runs on the main thread.
            RetrofitApiFactory.createApi(UserAboutApi.class).uploadFile(multiPartFiles)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxAppCompatActivity) controlReportingView).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData<BatchFileEntity>>(){

                        @Override
                        protected void onError(ApiException ex) {
                            controlReportingView.showError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData<BatchFileEntity> batchFileEntityBaseData) {
                            // A non-zero errcode shows the server message and the listener is not
                            // called.
                            if(batchFileEntityBaseData.geterrcode() != 0) {
                                controlReportingView.showError(batchFileEntityBaseData.geterrmsg());
                            } else if(batchFileEntityBaseData.getData() == null || !EmptyUtils.isNotEmpty(batchFileEntityBaseData.getData().getUploaded_files())){
                                // Also shown when the data is present but uploaded_files is empty;
                                // the listener is not called.
                                controlReportingView.showError("服务端未返回参数");
                            } else {

                                // Hides progress before the chained request, which shows it again
                                // straight after.
                                controlReportingView.hideProgress();
                                List<String> filePath = new ArrayList<>();
                                // Collects one URL per uploaded entry, in the order the server
                                // lists them.
                                for (BatchFileEntity.BatchFileList batchFileList : batchFileEntityBaseData.getData().getUploaded_files()) {
                                    filePath.add(batchFileList.getUrl());
                                }
                                // The list is never empty here, unlike the null given on the
                                // no-upload path.
                                uploadSuccessListener.success(filePath);
                            }
                        }
                    });
        } else {
            // Runs at once on the calling thread, with null meaning nothing was uploaded.
            uploadSuccessListener.success(null);
        }
    }

    /**
     * Fetches the drafts of the type given to the constructor for the draft list screen.
     */
    @Override
    public void draftList() {
        draftListView.showProgress("");
        RetrofitApiFactory.createApi(ReportingAboutApi.class).draftList(draftType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) draftListView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<List<ReportingDraftEntity>>>(){

                    @Override
                    protected void onError(ApiException ex) {
                        draftListView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<List<ReportingDraftEntity>> listBaseData) {
                        // Unlike the find methods, an empty list is treated as an error here, so
                        // the view gets the no-record message instead of an empty list.
                        if(listBaseData.geterrcode() != 0) {
                            draftListView.showError(listBaseData.geterrmsg());
                        } else if(!EmptyUtils.isNotEmpty(listBaseData.getData())){
                            draftListView.showError("没有获取到记录");
                        } else {
                            draftListView.hideProgress();
                            draftListView.draftListSuccess(listBaseData.getData());
                        }
                    }
                });
    }

    /**
     * Deletes one draft after checking that its id is not empty, then reports success through
     * controlReportingView.
     */
    @Override
    public void deleteDraft(String draftId) {
        if(!EmptyUtils.isNotEmpty(draftId)) {
            onError("缺少草稿的相关参数");
            return;
        }
        controlReportingView.showProgress("");
        // Sends the instance's draftType with the id, so the instance must have been built with
        // the type the draft belongs to.
        RetrofitApiFactory.createApi(ReportingAboutApi.class).deleteDraft(draftId, draftType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) controlReportingView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>(){

                    @Override
                    protected void onError(ApiException ex) {
                        controlReportingView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData o) {
                        if(o.geterrcode() != 0) {
                            controlReportingView.showError(o.geterrmsg());
                        } else {
                            controlReportingView.hideProgress();
                            controlReportingView.controlReportingSuccess();
                        }
                    }
                });
    }

    /**
     * Loads one report's details; the id is not checked before the request.
     */
    @Override
    public void reportDetail(String id) {
        reportDetailView.showProgress("");
        Observable<BaseData<ReportingDetailEntity>> observable =  RetrofitApiFactory.createApi(ReportingAboutApi.class).reportDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // The detail view may be a fragment or an activity, so the matching lifecycle binding is
        // chosen at run time; any other view type fails the activity cast.
        if(reportDetailView instanceof RxFragment) {
            observable = observable.compose(((RxFragment) reportDetailView).bindUntilEvent(FragmentEvent.DESTROY));
        } else {
            observable = observable.compose(((RxAppCompatActivity) reportDetailView).bindUntilEvent(ActivityEvent.DESTROY));
        }
        // Same errcode, null-data and success branching as the list lookups.
        observable.subscribe(new ReSubscriber<BaseData<ReportingDetailEntity>>(){

                    @Override
                    protected void onError(ApiException ex) {
                        reportDetailView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<ReportingDetailEntity> reportingDetailEntityBaseData) {
                        if(reportingDetailEntityBaseData.geterrcode() != 0) {
                            reportDetailView.showError(reportingDetailEntityBaseData.geterrmsg());
                        } else if(reportingDetailEntityBaseData.getData() == null) {
                            reportDetailView.showError("没有获取到记录");
                        } else {
                            reportDetailView.hideProgress();
                            reportDetailView.reportDetailSuccess(reportingDetailEntityBaseData.getData());
                        }
                    }
                });
    }

    /**
     * Sends a draft as a report: it runs the same checks and upload chain as createReporting, then
     * calls updateDraft with flag 0.
     */
    @Override
    public void sendDraft(String teamId, String draftId, String title, String content, List<String> attachment, List<String> file) {
        if(!EmptyUtils.isNotEmpty(teamId)) {
            onError("缺少团队相关参数");
            return;
        }

        if(!EmptyUtils.isNotEmpty(title)) {
            onError("请输入标题");
            return;
        }

        if(!EmptyUtils.isNotEmpty(content)) {
            onError("请输入内容");
            return;
        }

        // Attachments upload first, then files inside its success callback; both lists are changed
        // in place before the final request.
        if(EmptyUtils.isNotEmpty(attachment) || EmptyUtils.isNotEmpty(file)) {

            if(EmptyUtils.isNotEmpty(attachment)) {
                List<File> files = new ArrayList<>();
                List<String> fileTypes = new ArrayList<>();
                for (String path : attachment) {
                    if(path.contains("http://")) {
                        continue;
                    }
                    files.add(new File(path));
                    fileTypes.add("*/*");
                }



                // An upload failure stops the chain, so the draft is not sent.
                uploadFile(files, fileTypes, new UploadSuccessListener() {
                    @Override
                    public void success(List<String> filePath) {
                        for (Iterator<String> item = attachment.iterator(); item.hasNext();) {
                            String path = item.next();
                            if(path.contains("http://")) {
                                continue;
                            }
                            item.remove();
                        }
                        if(EmptyUtils.isNotEmpty(filePath)){
                            attachment.addAll(filePath);
                        }

                        if(EmptyUtils.isNotEmpty(file)) {
                            List<File> files = new ArrayList<>();
                            List<String> fileTypes = new ArrayList<>();
                            for (String path : file) {
                                if(path.contains("http://")) {
                                    continue;
                                }
                                files.add(new File(path));
                                fileTypes.add("*/*");
                            }
                            uploadFile(files, fileTypes, new UploadSuccessListener() {
                                @Override
                                public void success(List<String> filePath) {
                                    for (Iterator<String> item = file.iterator(); item.hasNext();) {
                                        String path = item.next();
                                        if(path.contains("http://")) {
                                            continue;
                                        }
                                        item.remove();
                                    }
                                    if(EmptyUtils.isNotEmpty(filePath)){
                                        file.addAll(filePath);
                                    }
                                    // The two-argument overload sends flag 0, which picks the send
                                    // endpoint.
                                    updateDraft(teamId, draftId, title, content, attachment, file);
                                }
                            });
                        } else {
                            updateDraft(teamId, draftId, title, content, attachment, file);
                        }

                    }
                });
            } else if(EmptyUtils.isNotEmpty(file)) {
                List<File> files = new ArrayList<>();
                List<String> fileTypes = new ArrayList<>();
                for (String path : file) {
                    if(path.contains("http://")) {
                        continue;
                    }
                    files.add(new File(path));
                    fileTypes.add("*/*");
                }
                uploadFile(files, fileTypes, new UploadSuccessListener() {
                    @Override
                    public void success(List<String> filePath) {
                        for (Iterator<String> item = file.iterator(); item.hasNext();) {
                            String path = item.next();
                            if(path.contains("http://")) {
                                continue;
                            }
                            item.remove();
                        }
                        if(EmptyUtils.isNotEmpty(filePath)){
                            file.addAll(filePath);
                        }

                        updateDraft(teamId, draftId, title, content, attachment, file);
                    }
                });
            } else {
                updateDraft(teamId, draftId, title, content, attachment, file);
            }
        } else {
            // With no lists to upload, the draft is sent from the text fields right away.
            updateDraft(teamId, draftId, title, content, attachment, file);
        }
    }

    /**
     * Saves changes to a draft without sending it: same checks and upload chain as sendDraft, but
     * each route ends with flag 1.
     */
    @Override
    public void saveDraft(String teamId, String draftId, String title, String content, List<String> attachment, List<String> file) {
        if(!EmptyUtils.isNotEmpty(teamId)) {
            onError("缺少团队相关参数");
            return;
        }

        if(!EmptyUtils.isNotEmpty(title)) {
            onError("请输入标题");
            return;
        }

        if(!EmptyUtils.isNotEmpty(content)) {
            onError("请输入内容");
            return;
        }

        if(EmptyUtils.isNotEmpty(attachment) || EmptyUtils.isNotEmpty(file)) {

            if(EmptyUtils.isNotEmpty(attachment)) {
                List<File> files = new ArrayList<>();
                List<String> fileTypes = new ArrayList<>();
                for (String path : attachment) {
                    if(path.contains("http://")) {
                        continue;
                    }
                    files.add(new File(path));
                    fileTypes.add("*/*");
                }



                uploadFile(files, fileTypes, new UploadSuccessListener() {
                    @Override
                    public void success(List<String> filePath) {
                        for (Iterator<String> item = attachment.iterator(); item.hasNext();) {
                            String path = item.next();
                            if(path.contains("http://")) {
                                continue;
                            }
                            item.remove();
                        }
                        if(EmptyUtils.isNotEmpty(filePath)){
                            attachment.addAll(filePath);
                        }

                        if(EmptyUtils.isNotEmpty(file)) {
                            List<File> files = new ArrayList<>();
                            List<String> fileTypes = new ArrayList<>();
                            for (String path : file) {
                                if(path.contains("http://")) {
                                    continue;
                                }
                                files.add(new File(path));
                                fileTypes.add("*/*");
                            }
                            uploadFile(files, fileTypes, new UploadSuccessListener() {
                                @Override
                                public void success(List<String> filePath) {
                                    for (Iterator<String> item = file.iterator(); item.hasNext();) {
                                        String path = item.next();
                                        if(path.contains("http://")) {
                                            continue;
                                        }
                                        item.remove();
                                    }
                                    if(EmptyUtils.isNotEmpty(filePath)){
                                        file.addAll(filePath);
                                    }
                                    // Flag 1 makes updateDraft call the save endpoint instead of
                                    // send.
                                    updateDraft(teamId, draftId, title, content, attachment, file, 1);
                                }
                            });
                        } else {
                            updateDraft(teamId, draftId, title, content, attachment, file, 1);
                        }

                    }
                });
            } else if(EmptyUtils.isNotEmpty(file)) {
                List<File> files = new ArrayList<>();
                List<String> fileTypes = new ArrayList<>();
                for (String path : file) {
                    if(path.contains("http://")) {
                        continue;
                    }
                    files.add(new File(path));
                    fileTypes.add("*/*");
                }
                uploadFile(files, fileTypes, new UploadSuccessListener() {
                    @Override
                    public void success(List<String> filePath) {
                        for (Iterator<String> item = file.iterator(); item.hasNext();) {
                            String path = item.next();
                            if(path.contains("http://")) {
                                continue;
                            }
                            item.remove();
                        }
                        if(EmptyUtils.isNotEmpty(filePath)){
                            file.addAll(filePath);
                        }

                        updateDraft(teamId, draftId, title, content, attachment, file, 1);
                    }
                });
            } else {
                updateDraft(teamId, draftId, title, content, attachment, file, 1);
            }
        } else {
            updateDraft(teamId, draftId, title, content, attachment, file, 1);
        }
    }

    /**
     * Asks the server to turn a report back into a draft; reportId is not checked here, and
     * success is reported through controlReportingView.
     */
    @Override
    public void reportToDraft(String reportId) {
        controlReportingView.showProgress("");
        RetrofitApiFactory.createApi(ReportingAboutApi.class).reportToDraft(reportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) controlReportingView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>(){

                    @Override
                    protected void onError(ApiException ex) {
                        controlReportingView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData o) {
                        if(o.geterrcode() != 0) {
                            controlReportingView.showError(o.geterrmsg());
                        } else {
                            controlReportingView.hideProgress();
                            controlReportingView.controlReportingSuccess();
                        }
                    }
                });
    }

    /**
     * Asks the server to export a theme's reports to an email address after checking teamId,
     * themeId and the email format, in that order.
     */
    @Override
    public void checkExport(String teamId, String themeId, String email) {
        if(!EmptyUtils.isNotEmpty(teamId)) {
            onError("缺少团队相关参数");
            return;
        }

        if(!EmptyUtils.isNotEmpty(themeId)) {
            onError("缺少主题相关参数");
            return;
        }

        // Strings.isEmail also rejects an empty or badly formed address, so no separate empty
        // check is needed.
        if(!Strings.isEmail(email) ) {
            onError("请输入正确邮箱格式");
            return;
        }

        controlReportingView.showProgress("");
        RetrofitApiFactory.createApi(ReportingAboutApi.class).checkExport(teamId, themeId, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) controlReportingView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>(){

                    @Override
                    protected void onError(ApiException ex) {
                        controlReportingView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData o) {
                        if(o.geterrcode() != 0) {
                            controlReportingView.showError(o.geterrmsg());
                        } else {
                            controlReportingView.hideProgress();
                            controlReportingView.controlReportingSuccess();
                        }
                    }
                });
    }


    /**
     * Default route for sendDraft: flag 0 means send.
     */
    private void updateDraft(String teamId, String draftId, String title, String content, List<String> attachment, List<String> file) {
        updateDraft(teamId, draftId,  title,  content, attachment, file, 0);
    }

    /**
     * Shared last step for sending and saving drafts; both use the instance's draftType and report
     * success through controlReportingView.
     */
    private void updateDraft(String teamId, String draftId, String title, String content, List<String> attachment, List<String> file, int flag) {
        controlReportingView.showProgress("");

        Observable<BaseData> baseDataObservable;
        // Only 0 picks sendDraft; any other value, such as the 1 used by saveDraft, picks
        // saveDraft.
        if(flag == 0) {
            baseDataObservable = RetrofitApiFactory.createApi(ReportingAboutApi.class).sendDraft(teamId, draftId,  title,  content, attachment, file, draftType);
        } else{
            baseDataObservable = RetrofitApiFactory.createApi(ReportingAboutApi.class).saveDraft(teamId, draftId,  title,  content, attachment, file, draftType);
        }

        // The chosen observable gets the same threading, lifecycle binding and errcode handling
        // either way, so only the endpoint differs.
        baseDataObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxAppCompatActivity) controlReportingView).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData>(){

                        @Override
                        protected void onError(ApiException ex) {
                            controlReportingView.showError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData o) {
                            if(o.geterrcode() != 0) {
                                controlReportingView.showError(o.geterrmsg());
                            } else {
                                controlReportingView.hideProgress();
                                controlReportingView.controlReportingSuccess();
                            }
                        }
                    });
    }


    /**
     * Final create request after uploads; level is sent only here, and no draft type is included.
     */
    private void creteReporting2(String teamId, String title, String content, int level, List<String> attachment, List<String> file) {
        controlReportingView.showProgress("");
        // Both lists may hold only URLs by now, or be null or empty when nothing was attached.
        RetrofitApiFactory.createApi(ReportingAboutApi.class).createReporting(teamId,  title,  content,  level, attachment,  file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) controlReportingView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>(){

                    @Override
                    protected void onError(ApiException ex) {
                        controlReportingView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData o) {
                        if(o.geterrcode() != 0) {
                            controlReportingView.showError(o.geterrmsg());
                        } else {
                            controlReportingView.hideProgress();
                            controlReportingView.controlReportingSuccess();
                        }
                    }
                });
    }

    /**
     * Callback from uploadFile to the flow that started it, used to continue the next step of an
     * upload chain.
     */
    interface UploadSuccessListener {
        /**
         * Receives the uploaded URLs in server order, or null when there were no local files to
         * upload.
         */
        void success(List<String> filePath);
    }
}
