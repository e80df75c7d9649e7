/*
 * Searches for a person by phone, with start and limit paging, and reports to an activity view.
 * Progress is shown before the request and hidden in onCompleted or onError. The subscription is
 * bound to activity DESTROY, so the view must be an RxAppCompatActivity. The lifecycle hooks and
 * onError here do nothing.
 */
package com.ixdelio.ddsafety.presenter.contacts;

import com.ixdelio.ddsafety.contract.contacts.SearchFriendContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.contacts.ContactsApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.SearchFriEntity;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFriPresenteImpl implements SearchFriendContract.Presenter {
    private SearchFriendContract.View view;
    public SearchFriPresenteImpl(SearchFriendContract.View view){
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
    public void goSearchFri(String phone, int start, int limit) {
        // Progress stays up until onCompleted or onError hides it.
        view.showProgress("正在搜索");
        RetrofitApiFactory.createApi(ContactsApi.class)
                .goSearchFri(phone,start,limit)
                .compose(((RxAppCompatActivity)view).<BaseData<SearchFriEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ReSubscriber<BaseData<SearchFriEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // In RxJava onError ends the stream without onCompleted, so progress must
                        // be hidden here as well.
                        view.showError(ex.getMessage());
                        view.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after onNext on success, so progress is hidden after the view has
                        // been updated.
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(BaseData<SearchFriEntity> searchFriEntityBaseData) {
                        // Success needs both errcode 0 and at least one entry in the list.
                        if(searchFriEntityBaseData.geterrcode()==0 && searchFriEntityBaseData.getData().getList().size()>0){
                            view.searchFinish(searchFriEntityBaseData.getData());
                        }else if(searchFriEntityBaseData.geterrcode()==1001){
                            view.showError("1001");
                        }else{
                            // Example: errcode 0 with an empty list shows "没有此人" and then errmsg
                            // as well, because both calls run. Any other code shows only errmsg.
                            if(searchFriEntityBaseData.getData()!=null && searchFriEntityBaseData.getData().getList().size()==0){
                                view.showError("没有此人");
                            }
                            view.showError(searchFriEntityBaseData.geterrmsg());
                        }
                    }
                });
    }
}
