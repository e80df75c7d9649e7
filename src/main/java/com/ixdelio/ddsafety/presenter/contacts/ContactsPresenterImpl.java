/*
 * Fetches the friend list and a team unread record through Retrofit APIs and hands each result to
 * the contacts view. Each request runs on the IO scheduler and delivers on the Android main
 * thread. The view must be an RxFragment, because both requests cast it to bind the subscription
 * until the fragment's DESTROY event; any other view type fails that cast with ClassCastException.
 * The lifecycle hooks are empty, and the only state is the view reference.
 */
package com.ixdelio.ddsafety.presenter.contacts;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.contacts.ContactsContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.contacts.ContactsApi;
import com.ixdelio.ddsafety.data.api.contacts.FriendsAboutApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.DTeamUnRead;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsPresenterImpl  implements ContactsContract.Presenter{
    /**
     * The same object serves as callback target and as lifecycle source for unsubscribing, which
     * is why it is cast to RxFragment below.
     */
    private ContactsContract.View view;
    public ContactsPresenterImpl(ContactsContract.View view){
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
        // Uses the application context, so the toast does not depend on the view still being
        // attached.
        Toasts.showShort(MApplication.getAppContext(),message);
    }

    @Override
    public void getMyFriend() {
        RetrofitApiFactory.createApi(FriendsAboutApi.class)
                .friendList("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxFragment)view).<BaseData<List<FriendEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<List<FriendEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Failures arrive as ApiException, and only the message text is forwarded
                        // to the view.
                        view.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<List<FriendEntity>> listBaseData) {
                        // Errcode 0 passes the data on; any other code shows the server's errmsg
                        // instead.
                        if(listBaseData.geterrcode()==0){
                            view.finishGetContacts(listBaseData.getData());
                        }else{
                            view.showError(listBaseData.geterrmsg());
                        }
                    }
                });
    }


    @Override
    public void getUnReadDTeam(String token){
        RetrofitApiFactory.createApi(ContactsApi.class)
                .getDTeamUnRean(token)
                .compose(((RxFragment)view).<BaseData<DTeamUnRead>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).
                subscribe(new ReSubscriber<BaseData<DTeamUnRead>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<DTeamUnRead> dTeamUnReadBaseData) {
                        // A nonzero errcode is dropped silently here, unlike getMyFriend, which
                        // shows errmsg.
                        if(dTeamUnReadBaseData.geterrcode()==0){
                            view.finishTeamUnRead(dTeamUnReadBaseData.getData());
                        }
                    }
                });
    }


}
