/*
 * Drives the favorites screens: it makes Retrofit calls to list, add and remove collection entries
 * and passes each result to one of two view interfaces. Each call runs on the IO scheduler,
 * delivers on the main thread, and is bound to the host activity's DESTROY event, so it is
 * unsubscribed when that activity goes away. findCollection reports to the find view, while
 * collection and cancelCollection report to the update view. The constructor chosen must therefore
 * supply every view that later calls use, and destroy clears both references.
 */
package com.ixdelio.ddsafety.presenter.user;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.user.CollectionAboutContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.user.CollectionAboutApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.PageEntity;
import com.ixdelio.ddsafety.data.entity.mine.CollectionEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionAboutPresenter implements CollectionAboutContract.Presenter{

    /**
     * Either field may stay null, depending on the constructor. Each view passed in must also be
     * an RxAppCompatActivity, because the request methods cast it to bind the request to the
     * activity lifecycle.
     */
    private CollectionAboutContract.UpdateCollectionView updateView;
    private CollectionAboutContract.FindCollectionView findView;

    public CollectionAboutPresenter(CollectionAboutContract.FindCollectionView findView) {
        this.findView = findView;
    }

    public CollectionAboutPresenter(CollectionAboutContract.UpdateCollectionView updateView, CollectionAboutContract.FindCollectionView findView) {
        this.updateView = updateView;
        this.findView = findView;
    }

    public CollectionAboutPresenter(CollectionAboutContract.UpdateCollectionView updateView) {
        this.updateView = updateView;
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
        // Dropping both views lets the activities be collected; the request methods need their
        // view, so call them only before destroy.
        this.findView = null;
        this.updateView = null;
    }

    @Override
    public void onError(String message) {
        // Uses the application context rather than either view, so a toast can still be shown once
        // the views are cleared.
        Toasts.showShort(MApplication.getAppContext(),message);
    }

    @Override
    public void findCollection(int startPage,int pages) {
        // Only the non-empty success path below hides this progress indicator; the other outcomes
        // go through showError instead.
        findView.showProgress("");
        RetrofitApiFactory.createApi(CollectionAboutApi.class)
                .findCollection(startPage,pages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) this.findView).<BaseData<PageEntity<CollectionEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<PageEntity<CollectionEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        findView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<PageEntity<CollectionEntity>> homePageEntityBaseData) {
                        // A nonzero errcode means the server answered but rejected the request;
                        // the server's own message is shown as the error.
                        if (homePageEntityBaseData.geterrcode() != 0) {
                            findView.showError(homePageEntityBaseData.geterrmsg());
                        } else {
                            // A missing data object, or a list that EmptyUtils judges empty, is
                            // reported as an error with a fixed message rather than as an empty
                            // success. As a result, findCollectionSuccess is reached only with a
                            // list EmptyUtils considers non-empty.
                            if (homePageEntityBaseData.getData() == null || !EmptyUtils.isNotEmpty(homePageEntityBaseData.getData().getList())) {
                                findView.showError("没有查询到收藏信息");
                                return;
                            }
                            findView.hideProgress();
                            findView.findCollectionSuccess(homePageEntityBaseData.getData().getList());
                        }
                    }
                });
    }

    @Override
    public void collection(String guideId) {
        updateView.showProgress("");
        RetrofitApiFactory.createApi(CollectionAboutApi.class)
                .collect(guideId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) this.updateView).<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        updateView.hideProgress();
                        updateView.updateCollectionFailure(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        // Unlike findCollection, every outcome here hides the progress first. The
                        // result is then reported through updateCollectionFailure or
                        // updateCollectionSuccess.
                        updateView.hideProgress();
                        if(baseData.geterrcode() != 0) {
                            updateView.updateCollectionFailure(baseData.geterrmsg());
                        }else {
                            updateView.updateCollectionSuccess();
                        }
                    }
                });
    }


    @Override
    public void cancelCollection(List<String> id) {
        updateView.showProgress("");
        // Sends the whole id list in one request. The outcome reaches the same update callbacks as
        // collection, so the view receives adds and cancels through identical methods.
        RetrofitApiFactory.createApi(CollectionAboutApi.class)
                .cancelCollect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) this.updateView).<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        updateView.hideProgress();
                        updateView.updateCollectionFailure(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        updateView.hideProgress();
                        if(baseData.geterrcode() != 0){
                            updateView.updateCollectionFailure(baseData.geterrmsg());
                        }else {
                            updateView.hideProgress();
                            updateView.updateCollectionSuccess();
                        };
                    }
                });
    }
}
