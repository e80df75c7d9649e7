/*
 * Shows a paged list of incoming friend applications from ContactsApi.getNewFriend, LIMIT items
 * per page. initUI clears AddFriend system messages in the NIM SDK, sets up the XRecyclerView and
 * starts a refresh. A refresh resets pageIndex to 0 and replaces the items, while load-more
 * increments pageIndex and appends. LOADING_TYPE is set before each request and tells onNext and
 * hideProgress which indicator to complete. A NewFriendEvent with flag true, received on the main
 * thread through EventBus, starts the same refresh. The EventBus registration is made in onCreate
 * and removed in onDestroy.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hy.libs.app.AppManager;
import com.hy.libs.utils.Toasts;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.contacts.ContactsApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.NewFriendEntity;
import com.ixdelio.ddsafety.data.event.msg.NewFriendEvent;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.contacts.adapter.NewFriendAdapter;
import com.ixdelio.ddsafety.widget.MLoadingDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewFriendActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    private static final int LIMIT = 10;
    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.tiele_title)
    TextView tieleTitle;
    @Bind(R.id.xrv_new_friend)
    XRecyclerView xrvNewFriend;
    private NewFriendAdapter adapter;
    /**
     * Zero-based page number: a refresh asks for page 0, and each load-more asks for the next
     * page.
     */
    private int pageIndex = 0;
    /**
     * total_pages from the last non-empty reply. It stays 0 until such a reply arrives, so
     * hideProgress then sees 0 + 1 >= 0 and turns on no-more.
     */
    private int totalIndex = 0;
    /**
     * -1 until the first refresh or load-more sets it.
     */
    private int LOADING_TYPE = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        EventBus.getDefault().register(this);
        // Any open TeamActivity is finished through AppManager when this screen opens.
        AppManager.getAppManager().finishActivity(TeamActivity.class);
    }

    private void goRequest() {
        RetrofitApiFactory.createApi(ContactsApi.class).getNewFriend(pageIndex, LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<NewFriendEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Toasts.showShort(getApplicationContext(), ex.getMessage());
                        hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                        MLoadingDialog.dismiss();
                        hideProgress();
                    }

                    @Override
                    public void onNext(BaseData<NewFriendEntity> newFriendEntityBaseData) {
                        // If errcode is not 0 or data is null, the list is left unchanged. onError
                        // or onCompleted still ends the indicator through hideProgress.
                        if (newFriendEntityBaseData.geterrcode() == 0 && newFriendEntityBaseData.getData() != null) {
                            if (newFriendEntityBaseData.getData().getList() != null && newFriendEntityBaseData.getData().getList().size() != 0) {
                                if (LOADING_TYPE == Constant.PULL_REFRESH) {
                                    adapter.getItems().clear();
                                    adapter.getItems().addAll(newFriendEntityBaseData.getData().getList());
                                    adapter.notifyDataSetChanged();
                                    totalIndex = newFriendEntityBaseData.getData().getTotal_pages();
                                    xrvNewFriend.refreshComplete();
                                } else {
                                    adapter.getItems().addAll(newFriendEntityBaseData.getData().getList());
                                    adapter.notifyDataSetChanged();
                                    totalIndex = newFriendEntityBaseData.getData().getTotal_pages();
                                    xrvNewFriend.loadMoreComplete();
                                }
                            } else if (LOADING_TYPE == Constant.PULL_REFRESH) {
                                adapter.getItems().clear();
                                adapter.notifyDataSetChanged();
                                xrvNewFriend.refreshComplete();
                                Toasts.showShort(getApplicationContext(), "没有申请");
                            }
                        }
                    }
                });
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        if (LOADING_TYPE == Constant.PULL_REFRESH) {

            xrvNewFriend.refreshComplete();

        } else {

            xrvNewFriend.loadMoreComplete();
        }

        // No-more is set once pageIndex reaches the last page, totalIndex minus one. For example,
        // with total_pages 3, the load that asked for page 2 turns off further loading.
        if (pageIndex + 1 >= totalIndex) {
            xrvNewFriend.setNoMore(true);
        }
    }

    @Override
    protected void initUI() {
        tieleTitle.setText("新的朋友");
        //清除新朋友通知栏
        List<SystemMessageType> types = new ArrayList<>();
        types.add(SystemMessageType.AddFriend);
        // Removes pending AddFriend system messages so their notices are cleared while this list
        // is shown.
        NIMClient.getService(SystemMessageService.class).clearSystemMessagesByType(types);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        xrvNewFriend.setLayoutManager(linearLayoutManager);
        xrvNewFriend.setHasFixedSize(true);
        adapter = new NewFriendAdapter(this);
        xrvNewFriend.setAdapter(adapter);
        xrvNewFriend.setLoadingMoreEnabled(true);
        xrvNewFriend.setLoadingListener(this);
        xrvNewFriend.setLoadingMoreProgressStyle(7);
        xrvNewFriend.setRefreshProgressStyle(5);
        // Starts the first load through the loading listener, which sets up a refresh of page 0.
        xrvNewFriend.setRefreshing(true);
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshUi(NewFriendEvent friendEvent) {
        // An event with flag false is ignored.
        if (friendEvent.flag) {
            xrvNewFriend.setRefreshing(true);
        }
    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        LOADING_TYPE = Constant.PULL_REFRESH;
        pageIndex = 0;
        goRequest();
    }

    @Override
    public void onLoadMore() {
        LOADING_TYPE = Constant.LOAD_MORE;
        // Moves to the next page before the request, so the reply is appended after the items
        // already shown.
        pageIndex++;
        goRequest();
    }
}
