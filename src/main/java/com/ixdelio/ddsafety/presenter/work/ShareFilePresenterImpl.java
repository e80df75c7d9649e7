/*
 * Loads one page of a team's shared user files through a Retrofit API and passes the result to the
 * view. The view supplied at construction is kept until destroy clears it. userFile shows
 * progress, runs the request on the IO scheduler, delivers it on the Android main thread and ties
 * the subscription to the view's destroy event. Server error codes, transport errors and empty
 * lists all reach the view through showError.
 */
package com.ixdelio.ddsafety.presenter.work;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.work.ShareFileContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.work.ShareFileApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.work.UserFileEntity2;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareFilePresenterImpl implements ShareFileContract.Presenter {

    private ShareFileContract.UserFileView userFileView;

    public ShareFilePresenterImpl(ShareFileContract.UserFileView userFileView) {
        this.userFileView = userFileView;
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
        // Drops the view reference at destroy, the same event that userFile binds its subscription
        // to.
        userFileView = null;
    }

    @Override
    public void onError(String message) {
        Toasts.showShort(MApplication.getAppContext(), message);
    }


    @Override
    public void userFile(int startPage,int pages,String teamId) {
        // Progress is shown before the request, and this method hides it only when a non-empty
        // list arrives.
        userFileView.showProgress("");
        // startPage, pages and teamId go straight to the API call, and the main-thread observer
        // means every view callback below runs on the UI thread.
        Observable<BaseData<List<UserFileEntity2>>> observable = RetrofitApiFactory.createApi(ShareFileApi.class)
                .userFile(startPage,pages,teamId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Bind the request to the view's lifecycle so it is dropped once the view is destroyed
        if (userFileView instanceof RxFragment) {
            // The view must be an RxFragment or an RxAppCompatActivity, because any other type
            // reaches the activity cast in the else branch.
            observable = observable.compose(((RxFragment) userFileView).<BaseData<List<UserFileEntity2>>>bindUntilEvent(FragmentEvent.DESTROY));
        }else {
            observable = observable.compose(((RxAppCompatActivity) userFileView).<BaseData<List<UserFileEntity2>>>bindUntilEvent(ActivityEvent.DESTROY));
        }

        observable.subscribe(new ReSubscriber<BaseData<List<UserFileEntity2>>>() {
            @Override
            protected void onError(ApiException ex) {
                userFileView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData<List<UserFileEntity2>> listBaseData) {
                // A non-zero errcode is a failure reported by the server, and its errmsg is shown
                // instead of the data.
                if (listBaseData.geterrcode() != 0) {
                    userFileView.showError(listBaseData.geterrmsg());
                } else {
                    // A successful response with an empty list is shown as an error with a fixed
                    // message rather than passed on as an empty result.
                    if (EmptyUtils.isNotEmpty(listBaseData.getData())){
                        userFileView.hideProgress();
                        userFileView.userFileSuccess(listBaseData.getData());
                    }else {
                        userFileView.showError("没有获取到记录");
                    }
                }
            }
        });
    }
}
