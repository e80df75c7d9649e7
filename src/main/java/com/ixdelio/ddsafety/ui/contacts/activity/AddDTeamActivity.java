/*
 * Lets the user search for a D team by the number they type and pick one from a pull-to-refresh
 * list. Each text edit, keyboard action or pull-down calls goRequest, which sends goSearchDTeam
 * off the main thread, handles the reply on the main thread and stops when the activity is
 * destroyed. latestKeyword is shared by goRequest and onTextChanged, so a reply replaces the
 * adapter's list only if it belongs to the newest search. Tapping a row opens
 * ApplyJoinTeamActivity with that team in a bundle.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.contacts.ContactsApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.MyDTeamEntity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.contacts.adapter.AddDTeamAdapter;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * =====================================
 *
 * @Description : 添加D 团队
 * =====================================
 */

public class AddDTeamActivity extends BaseActivity implements TextWatcher, AbstractRecyclerViewAdapter.OnItemViewClickListener, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.tiele_title)
    TextView tieleTitle;
    @Bind(R.id.et_select)
    EditText etSelect;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in initUI. onTextChanged and the reply handler both write its list, and onViewClick
     * reads rows back from it.
     */
    private AddDTeamAdapter teamAdapter;
    /**
     * Keyword of the most recent search; null once the text has been cleared.
     */
    private String latestKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_d_team);
    }

    @Override
    protected void initUI() {
        tieleTitle.setText("加入团队");
        // Keyboard action on the search box: empty text only shows a toast, and anything else is
        // searched. Unlike onTextChanged, the text is passed without trimming.
        etSelect.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (TextUtils.isEmpty(etSelect.getText().toString())) {
                    Toasts.showShort(getApplicationContext(), "请输入团队号码");
                } else {
                    goRequest(etSelect.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        etSelect.addTextChangedListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(teamAdapter = new AddDTeamAdapter(this));
        refreshLayout.setOnRefreshListener(this);
    }

    private void goRequest(final String keyword) {
        // This is set before subscribing so replies can be matched to their search: after "a" then
        // "ab" are sent, a late reply for "a" finds latestKeyword "ab" and is ignored.
        latestKeyword = keyword;

        Observable<BaseData<MyDTeamEntity>> observable = RetrofitApiFactory.createApi(ContactsApi.class).goSearchDTeam(keyword);
        // bindUntilEvent unsubscribes at DESTROY. The call runs on the io scheduler, and observeOn
        // puts the callbacks on the main thread where they touch views.
        observable.compose(this.<BaseData<MyDTeamEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData<MyDTeamEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Stops the pull-down spinner on any failure, whichever search it came
                        // from.
                        refreshLayout.setRefreshing(false);
                        Toasts.showShort(getApplicationContext(), ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<MyDTeamEntity> listBaseData) {
                        // The spinner is stopped before the staleness check, so even a superseded
                        // reply ends the refresh animation.
                        refreshLayout.setRefreshing(false);
                        if (!keyword.equals(latestKeyword)) {
                            return;
                        }
                        // Only errcode 0 with non-null data and a non-null team list updates the
                        // list. Any other reply shows the server's errmsg and leaves the current
                        // list as it is.
                        if (listBaseData.geterrcode() == 0 && listBaseData.getData() != null && listBaseData.getData().getTeam() != null) {
                            try {
                                // An exception thrown while filling the adapter is shown as a
                                // toast instead of propagating.
                                teamAdapter.setTeam(listBaseData.getData().getTeam());
                            } catch (Exception e) {
                                Toasts.showShort(getApplicationContext(), e.getMessage());
                            }
                        } else {
                            Toasts.showShort(getApplicationContext(), listBaseData.geterrmsg());
                        }
                    }
                });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }


    /**
     * Reached from the back row's click listener.
     */
    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every edit that leaves non-blank text fires a new search, so typing "abc" sends three
     * requests. Only the response to the latest search replaces the list.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Text that is blank after trimming counts as empty. "   " shows the search icon, empties
        // the list and sets latestKeyword to null. Any reply still in flight then fails
        // keyword.equals(null) and is dropped.
        if (Strings.isNull(etSelect.getText().toString().trim())) {
            ivSelect.setVisibility(View.VISIBLE);
            latestKeyword = null;
            teamAdapter.setTeam(null);
        } else {
            ivSelect.setVisibility(View.GONE);
            // Any edit that leaves non-blank text sends a request, and goRequest updates
            // latestKeyword to this trimmed text.
            goRequest(etSelect.getText().toString().trim());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Also stops the swipe spinner, so hiding the base progress ends both indicators.
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onViewClick(View view, int position) {

        Bundle bundle = new Bundle();

        // getItem can return null, and then no screen is opened.
        MyDTeamEntity.TeamBean myTeamEntity = teamAdapter.getItem(position);
        if (myTeamEntity != null) {
            // These are the same keys AddTeamActivity sends, but here the value is a TeamBean and
            // isDteam is true.
            bundle.putSerializable("team", myTeamEntity);
            bundle.putBoolean("isDteam", true);
            JumpUtil.overlay(this, ApplyJoinTeamActivity.class, bundle);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down reruns the search for the current trimmed text. goRequest makes that text
        // the latest keyword, so its reply replaces the list.
        goRequest(etSelect.getText().toString().trim());
    }
}
