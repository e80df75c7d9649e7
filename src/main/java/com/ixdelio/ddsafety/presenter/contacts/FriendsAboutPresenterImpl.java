/*
 * Serves two activity screens, a friends list and a friend search, each given through its own
 * constructor, so one instance holds only one of the two views. Each request method needs the view
 * from the matching constructor. Each request shows progress, runs on the IO scheduler, returns on
 * the main thread, and is bound to the activity's DESTROY event, so the view must be an
 * RxAppCompatActivity. Every response hides progress first and then sorts the result into server
 * error, empty result, or success. destroy drops both view references.
 */
package com.ixdelio.ddsafety.presenter.contacts;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.contacts.FriendsAboutContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.contacts.FriendsAboutApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.PageEntity;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendsAboutPresenterImpl implements FriendsAboutContract.Presenter {

    /**
     * Set only by the list constructor; stays null on a search instance.
     */
    private FriendsAboutContract.FriendsListView friendsListView;
    /**
     * Set only by the search constructor; stays null on a list instance.
     */
    private FriendsAboutContract.SearchFriendView searchFriendView;

    public FriendsAboutPresenterImpl(FriendsAboutContract.FriendsListView friendsListView) {
        this.friendsListView = friendsListView;
    }

    public FriendsAboutPresenterImpl(FriendsAboutContract.SearchFriendView searchFriendView) {
        this.searchFriendView = searchFriendView;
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
        // After this, neither request method may be called, since both dereference these fields
        // without a check.
        this.friendsListView = null;
        this.searchFriendView = null;
    }

    @Override
    public void onError(String message) {
        // Toast with the application context, independent of which view field is set.
        Toasts.showShort(MApplication.getAppContext(), message);
    }

    @Override
    public void friendsList() {
        // Progress is shown with an empty message before the request starts and is hidden in
        // either callback below.
        friendsListView.showProgress("");

        RetrofitApiFactory
                .createApi(FriendsAboutApi.class)
                .friendList("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) friendsListView).<BaseData<List<FriendEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<List<FriendEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Progress is hidden before the error is shown, so a failed request does
                        // not leave the spinner up.
                        friendsListView.hideProgress();
                        friendsListView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<List<FriendEntity>> data) {

                        // Checks run in order: server error, then empty list, then success.
                        // Progress is hidden first, whatever the result.
                        friendsListView.hideProgress();
                        if(data.geterrcode() != 0){
                            friendsListView.showError(data.geterrmsg());
                        }else if(!EmptyUtils.isNotEmpty(data.getData())){
                            friendsListView.showError("没有查询到好友列表");
                        }else{
                            friendsListView.friendsListSuccess(data.getData());
                        }


                    }
                });
    }

    @Override
    public void searchFriend(String phone, String nickName) {
        // Same progress-then-request pattern as friendsList, with phone and nickName passed
        // through unchanged.
        searchFriendView.showProgress("");
        RetrofitApiFactory
                .createApi(FriendsAboutApi.class)
                .searchFriend(phone, nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) searchFriendView).<BaseData<PageEntity<FriendEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<PageEntity<FriendEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        searchFriendView.hideProgress();
                        searchFriendView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<PageEntity<FriendEntity>> data) {

                        // Hidden first, as in friendsList, so every branch below runs with
                        // progress gone.
                        searchFriendView.hideProgress();
                        if(data.geterrcode() != 0){
                            searchFriendView.showError(data.geterrmsg());
                        }else if(data.getData() == null || !EmptyUtils.isNotEmpty(data.getData().getList())){
                            searchFriendView.showError("没有查询到好友信息");
                        }else{
                            // Only the page's list goes to the view; any other page fields are not
                            // passed on.
                            searchFriendView.searchFriendSuccess(data.getData().getList());
                        }


                    }
                });
    }
}
