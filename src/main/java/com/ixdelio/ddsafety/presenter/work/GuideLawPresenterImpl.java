/*
 * Fetches legal guide data from the server for two screens: a paged list and one item's detail.
 * Each constructor fills only one view field, so an instance built with the list view serves
 * findGuideLaw and one built with the detail view serves findGuideDetail; calling the other method
 * dereferences a null field. Both requests run on the IO scheduler, deliver on the Android main
 * thread and are bound to the hosting activity's DESTROY event, so the view must also be an
 * RxAppCompatActivity. The view first gets showProgress, then either a success callback or an
 * error message.
 */
package com.ixdelio.ddsafety.presenter.work;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.work.GuideLawContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.work.GuideLawApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.PageEntity;
import com.ixdelio.ddsafety.data.entity.work.GuideLawEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuideLawPresenterImpl implements GuideLawContract.Presenter {
    private GuideLawContract.FindGuideLawView listView;
    private GuideLawContract.FindGuideDetailView detailView;

    public GuideLawPresenterImpl(GuideLawContract.FindGuideLawView listView) {
        this.listView = listView;
    }

    public GuideLawPresenterImpl(GuideLawContract.FindGuideDetailView detailView) {
        this.detailView = detailView;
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
        // Both references are cleared whichever constructor was used; afterwards any method that
        // reaches a view throws a NullPointerException.
        this.detailView = null;
        this.listView = null;
    }

    @Override
    public void onError(String msg) {
        // Shows msg as a short toast through the application context, so it needs no view and
        // still works after destroy.
        Toasts.showShort(MApplication.getAppContext(), msg);
    }

    @Override
    public void findGuideLaw(int page, int pagesize, int type, String search) {
        listView.showProgress("");
        // The cast needs listView to be an RxAppCompatActivity; bindUntilEvent unsubscribes at
        // that activity's DESTROY event, so no callback fires after it.
        RetrofitApiFactory.createApi(GuideLawApi.class)
                .guideLaw(page, pagesize, type, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) listView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<PageEntity<GuideLawEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Transport or parsing failures arrive here as an ApiException; only its
                        // message reaches the view, and hideProgress is not called on this path.
                        listView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<PageEntity<GuideLawEntity>> data) {
                        // A non-zero errcode is a server-side rejection whose errmsg is shown
                        // unchanged. Zero is success, but a null page or a list that EmptyUtils
                        // reports empty is still shown as an error, so findSuccess only gets a
                        // list that passed that check.
                        if (data.geterrcode() != 0) {
                            listView.showError(data.geterrmsg());
                        } else {
                            if (data.getData() == null || !EmptyUtils.isNotEmpty(data.getData().getList())) {
                                listView.showError("没有获取到记录");
                            } else {
                                // hideProgress is called only on this success path; every error
                                // path calls showError alone.
                                listView.hideProgress();
                                listView.findSuccess(data.getData().getList());
                            }
                        }
                    }
                });
    }

    @Override
    public void findGuideDetail(String id) {
        detailView.showProgress("");
        RetrofitApiFactory.createApi(GuideLawApi.class)
                .guideDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) detailView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<GuideLawEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        detailView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<GuideLawEntity> data) {
                        if (data.geterrcode() != 0) {
                            detailView.showError(data.geterrmsg());
                        } else {
                            // Unlike the list query, the whole detail entity is passed to
                            // EmptyUtils instead of a null test plus a list check.
                            if (!EmptyUtils.isNotEmpty(data.getData())) {
                                detailView.showError("没有获取到记录");
                            } else {
                                detailView.hideProgress();
                                detailView.findGuideDetailSuccess(data.getData());
                            }
                        }
                    }
                });
    }

}
