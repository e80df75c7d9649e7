/*
 * Loads the user's team list and passes it to the view's freshUI. The request runs on the IO
 * scheduler, delivers on the main thread, and is bound to activity DESTROY, so the view must be an
 * RxAppCompatActivity. Progress is hidden on completion or error but not shown here. The lifecycle
 * hooks and onError do nothing.
 */
package com.ixdelio.ddsafety.presenter.contacts;

import com.ixdelio.ddsafety.contract.contacts.TeamContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.contacts.ContactsApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.NimTeamEntity;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamPresenterImpl implements TeamContract.Presenter {
    private TeamContract.View view;
    public TeamPresenterImpl(TeamContract.View view){
        this.view=view;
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

    }

    @Override
    public void getMyTeam() {
        RetrofitApiFactory.createApi(ContactsApi.class)
                .getmyTeam("")
                .compose(((RxAppCompatActivity)view).<BaseData<List<NimTeamEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData<List<NimTeamEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // The error is shown before progress is hidden, because onCompleted does
                        // not follow onError.
                        view.showError(ex.getMessage());
                        view.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                        // Hides progress after onNext whatever the errcode was.
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(BaseData<List<NimTeamEntity>> listBaseData) {
                        // A nonzero errcode leaves the UI unchanged with no message, and progress
                        // is still hidden by onCompleted.
                        if (listBaseData.geterrcode()==0){
                            view.freshUI(listBaseData.getData());
                        }
                    }
                });
    }
}
