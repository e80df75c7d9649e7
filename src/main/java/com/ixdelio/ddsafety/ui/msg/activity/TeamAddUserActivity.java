/*
 * Shows a searchable, letter-indexed list of the user's friends with check marks and returns the
 * checked ones to the caller. initUI wires the side bar, the adapter and the listeners, and
 * initData fetches the team's current members, which go to the adapter through setMemList, then
 * starts a refresh that asks the presenter for friends. Each success callback rebuilds sortLists
 * as sorted copies and hands it to the adapter. Search text narrows what the adapter shows, but
 * sortLists keeps the full set. On "完成" the checked entries are copied into the shared
 * Constant.entitys and the activity finishes with result 10001.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.contacts.FriendsAboutContract;
import com.ixdelio.ddsafety.contract.work.TeamAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.msg.MsgApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.data.entity.msg.TeamMemberEntity;
import com.ixdelio.ddsafety.presenter.contacts.FriendsAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.adapter.TeanAddUserListAdapter;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.widget.CharacterParser;
import com.ixdelio.ddsafety.widget.NewSideBar;
import com.ixdelio.ddsafety.widget.PinyinComparator;
import com.pickerview.lib.DensityUtil;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as view for both the friends-list and the team-user contracts, and both success callbacks
 * rebuild the list in the same way.
 */
public class  TeamAddUserActivity extends BaseActivity implements View.OnClickListener, FriendsAboutContract.FriendsListView, SwipeRefreshLayout.OnRefreshListener, TextWatcher, TeamAboutContract.FindTeamUserView2 {

    @Bind(R.id.et_select)
    EditText etSelect;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.city_lv)
    ListView cityLv;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.side_bar)
    NewSideBar sideBar;
    private TeanAddUserListAdapter adapter;
    private String teamId;

    /**
     * Full sorted friend list; it is replaced, not modified, on each load, and both filtering and
     * onClick read from it.
     */
    private List<FriendEntity> sortLists;
    private CharacterParser characterParser;
    private FriendsAboutPresenterImpl friendsAboutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        // The optional "title" extra overrides the default heading.
        String title = getIntent().getStringExtra("title");
        if (EmptyUtils.isNotEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("添加用户");
        }
        // The right-side action routes to this activity's onClick.
        setRightTitle("完成",this);
        initSideBar();
        etSelect.addTextChangedListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 侧边栏初始化
     */
    private void initSideBar() {
        sortLists = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(new NewSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The section lookup uses only the first character of the touched letter; -1 means
                // no entry has that letter, so the list stays where it is, otherwise it jumps one
                // row past the section start.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    cityLv.setSelection(position + 1);
                }
                //侧边栏伸展
                ViewGroup.LayoutParams params = sideBar.getLayoutParams();
                // The bar widens to 150dp while a finger is on it and shrinks back to 30dp in
                // onTouchingLetterAfter.
                params.width = DensityUtil.dip2px(TeamAddUserActivity.this, 150);
                sideBar.setLayoutParams(params);
            }

            @Override
            public void onTouchingLetterAfter() {
                ViewGroup.LayoutParams params = sideBar.getLayoutParams();
                params.width = DensityUtil.dip2px(TeamAddUserActivity.this, 30);
                sideBar.setLayoutParams(params);
            }
        });

        // The adapter starts on the empty sortLists and gets real data through setList once
        // friends arrive.
        adapter = new TeanAddUserListAdapter(sortLists);
        cityLv.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        // The team id comes from the "sessionId" extra.
        teamId = getIntent().getStringExtra("sessionId");
        // Member loading calls the API directly rather than the presenter, so it can run before
        // friendsAboutPresenter is created on the next line.
        goRequest(teamId);
        basePresenter = friendsAboutPresenter = new FriendsAboutPresenterImpl(this);
        characterParser = new CharacterParser();

        //设置刷新过程
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 0);
    }

    private void goRequest(String teamId) {
        // The request runs on the IO scheduler, delivers on the main thread and is dropped when
        // the activity is destroyed.
        RetrofitApiFactory.createApi(MsgApi.class)
                .getTeamMember(teamId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData<List<TeamMemberEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Toasts.showShort(getApplicationContext(), ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<List<TeamMemberEntity>> listBaseData) {
                        // Members reach the adapter only when errcode is 0 and the list is
                        // non-empty, and otherwise the adapter keeps what it had.
                        if (listBaseData.geterrcode() == 0) {
                            if (listBaseData.getData().size() > 0) {
                                adapter.setMemList(listBaseData.getData());
                            }
                        }
                    }
                });
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {
        closeRefresh();
    }

    private void closeRefresh() {
        // The spinner is stopped only if it is showing, and the change is posted to the view's
        // message queue.
        if (refreshLayout.isRefreshing())
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
    }

    @Override
    public void onClick(View view) {
        // Reads the full list, so checked entries that a search hides are returned too.
        Constant.entitys.clear();
        // Constant.entitys is cleared first so no entries from an earlier pick remain, and then it
        // gets every checked entry in sorted order.
        for (FriendEntity friend : sortLists) {
            if (friend.isSelect()) {
                Constant.entitys.add(friend);
            }
        }
        setResult(10001);
        finish();
    }

    @Override
    public void onRefresh() {
        // Clearing the search text fires afterTextChanged, which points the adapter back at the
        // full list before the reload.
        etSelect.getText().clear();
        friendsAboutPresenter.friendsList();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The search icon shows only while the trimmed text is empty.
        if (Strings.isNull(etSelect.getText().toString().trim())) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        //按姓名或手机号过滤
        String select = etSelect.getText().toString().trim();
        if (EmptyUtils.isNotEmpty(select)) {
            // A non-empty query shows a filtered copy, and an empty one restores the full
            // sortLists.
            adapter.setList(selectList(select));
        } else {
            adapter.setList(sortLists);
        }
    }

    /**
     * Substring match on nick name or phone, case-sensitive; for example, the query "138" keeps
     * anyone whose phone contains 138.
     */
    private List<FriendEntity> selectList(String select) {
        List<FriendEntity> selectList = new ArrayList<>();
        for (FriendEntity friend : sortLists) {
            if (friend.getNick_name().contains(select) || friend.getPhone().contains(select)) {
                selectList.add(friend);
            }
        }
        return selectList;
    }

    @Override
    public void friendsListSuccess(List<FriendEntity> entityList) {
        closeRefresh();
        // Adapter items are new objects from filledData, sorted by sort letter through
        // PinyinComparator.
        sortLists = filledData(entityList);
        // 根据a-z进行排序源数据
        Collections.sort(sortLists, new PinyinComparator());
        adapter.setList(sortLists);
    }

    @Override
    public void findTeamUserSuccess(List<FriendEntity> entityList) {
        // Handled exactly like friendsListSuccess: stop the spinner, rebuild, sort and show.
        closeRefresh();
        sortLists = filledData(entityList);
        // 根据a-z进行排序源数据
        Collections.sort(sortLists, new PinyinComparator());
        adapter.setList(sortLists);
    }

    /**
     * 为ListView填充数据
     */
    private List<FriendEntity> filledData(List<FriendEntity> lists) {
        List<FriendEntity> mSortList = new ArrayList<>();
        for (FriendEntity friend : lists) {
            // Each entry is a fresh copy with only the listed fields. setUid runs twice, so the
            // later getUid() value replaces the one taken from getUid_list().
            FriendEntity sortModel = new FriendEntity();
            sortModel.setNick_name(friend.getNick_name());
            sortModel.setUid(friend.getUid_list());
            sortModel.setPhone(friend.getPhone());
            sortModel.setHead_url(friend.getHead_url());
            sortModel.setAccid(friend.getAccid());
            sortModel.setUid(friend.getUid());
            String selling = characterParser.getSelling(sortModel.getNick_name());
            // The sort letter is the uppercased first character of the spelling from
            // characterParser, or "#" if the spelling is empty; for example "zhang" gives "Z".
            String sortString = selling.isEmpty() ? "#" : selling.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Anything outside A–Z, such as a leading digit, is grouped under "#".
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }
}
