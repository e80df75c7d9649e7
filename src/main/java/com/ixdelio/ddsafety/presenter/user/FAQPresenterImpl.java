/*
 * Loads FAQ data for a single view: faqList fetches the top-level list, and faqDetailList fetches
 * entries for a given id. Both results are typed as lists of FAQListEntity and both arrive through
 * the same findFAQSuccess callback. Each request shows progress, runs on the IO scheduler, returns
 * on the main thread, and is unsubscribed when the host activity is destroyed; destroy clears the
 * view reference.
 */
package com.ixdelio.ddsafety.presenter.user;

import com.ixdelio.ddsafety.contract.user.FAQContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.user.FAQApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.mine.FAQListEntity;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FAQPresenterImpl implements FAQContract.Presenter {

    private FAQContract.FindFAQView findFAQView;

    public FAQPresenterImpl(FAQContract.FindFAQView findFAQView) {
        this.findFAQView = findFAQView;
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
        // Requests dereference this view, so they must not be started after destroy.
        findFAQView = null;
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void faqList() {
        // The progress shown here is hidden only on a non-empty success; every other outcome is
        // passed to showError.
        findFAQView.showProgress("");
        RetrofitApiFactory.createApi(FAQApi.class)
                .faqList(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) this.findFAQView).<BaseData<List<FAQListEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<List<FAQListEntity>>>(){
                    @Override
                    protected void onError(ApiException ex) {
                        findFAQView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<List<FAQListEntity>> listBaseData) {
                        // A nonzero errcode is a server-side rejection, and its message is
                        // displayed as the error.
                        if (listBaseData.geterrcode() != 0) {
                            findFAQView.showError(listBaseData.geterrmsg());
                        }
                        else {
                            // A null or empty list, as judged by EmptyUtils, becomes an error with
                            // a fixed message, so findFAQSuccess only receives a list EmptyUtils
                            // considers non-empty.
                            if (listBaseData.getData() == null || !EmptyUtils.isNotEmpty(listBaseData.getData())) {
                                findFAQView.showError("没有查询到常见问题");
                                return;
                            }
                            findFAQView.hideProgress();
                            findFAQView.findFAQSuccess(listBaseData.getData());
                        }
                    }
                });
    }

    @Override
    public void faqDetailList(String id) {
        // Follows the same flow as faqList but forwards the id to the request, and its results
        // reach the same findFAQSuccess callback.
        findFAQView.showProgress("");
        RetrofitApiFactory.createApi(FAQApi.class)
                .faqDetailList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) this.findFAQView).<BaseData<List<FAQListEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<List<FAQListEntity>>>(){
                    @Override
                    protected void onError(ApiException ex) {
                        findFAQView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<List<FAQListEntity>> listBaseData) {
                        if (listBaseData.geterrcode() != 0) {
                            findFAQView.showError(listBaseData.geterrmsg());
                        } else {
                            // The same empty-data rule as faqList: no data, or an empty list, is
                            // shown as an error rather than passed on as success.
                            if (listBaseData.getData() == null || !EmptyUtils.isNotEmpty(listBaseData.getData())) {
                                findFAQView.showError("没有查询到常见问题");
                                return;
                            }
                            findFAQView.hideProgress();
                            findFAQView.findFAQSuccess(listBaseData.getData());
                        }
                    }
                });
    }
}
