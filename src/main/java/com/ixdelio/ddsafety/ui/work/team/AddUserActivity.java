/*
 * A contact picker that loads either a team's members (when a teamId extra is given) or the friend
 * list, sorts them by pinyin initial, and lets the user search and tick entries. Data flows from a
 * presenter callback through filledData, which builds sorted copies, into sortLists, which always
 * holds the full list; the adapter may show a filtered subset of those same objects. The side bar
 * jumps the list to a letter, and the search box swaps the adapter's list. Pressing the right-hand
 * title copies the ticked entries into the shared Constant.entitys, sets result 10001 and
 * finishes, so the caller reads its picks from that static list.
 */
package com.ixdelio.ddsafety.ui.work.team;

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
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.contacts.FriendsAboutContract;
import com.ixdelio.ddsafety.contract.work.TeamAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.presenter.contacts.FriendsAboutPresenterImpl;
import com.ixdelio.ddsafety.presenter.work.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.widget.CharacterParser;
import com.ixdelio.ddsafety.widget.NewSideBar;
import com.ixdelio.ddsafety.widget.PinyinComparator;
import com.pickerview.lib.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddUserActivity extends BaseActivity implements View.OnClickListener, FriendsAboutContract.FriendsListView, SwipeRefreshLayout.OnRefreshListener, TextWatcher, TeamAboutContract.FindTeamUserView2 {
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

    private UserListAdapter adapter;
    private FriendsAboutPresenterImpl friendsAboutPresenter;
    private CharacterParser characterParser;

    /**
     * Full, unfiltered list; search results are built from it and it is restored when the search
     * box is emptied.
     */
    private List<FriendEntity> sortLists;//列表
    private TeamAboutPresenterImpl teamAboutPresenter;
    private String teamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        // The same title extra also decides, in initSideBar, whether the adapter works in
        // team-invite mode.
        String title = getIntent().getStringExtra("title");
        if (EmptyUtils.isNotEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("添加用户");
        }
        setRightTitle("完成", this);
        //导航字母
        initSideBar();
        etSelect.addTextChangedListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Runs from initUI, before initData, so the adapter and sortLists exist before any data
     * callback arrives.
     */
    private void initSideBar() {
        sortLists = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(new NewSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // The list is scrolled to one past the index the adapter returns for the
                    // letter; a result of -1 means no entry has that letter and the list stays
                    // put.
                    cityLv.setSelection(position + 1);
                }

                ViewGroup.LayoutParams params = sideBar.getLayoutParams();
                // While a finger is on the side bar it is widened to 150dp, and
                // onTouchingLetterAfter shrinks it back to 30dp.
                params.width = DensityUtil.dip2px(AddUserActivity.this, 150);
                sideBar.setLayoutParams(params);

            }

            @Override
            public void onTouchingLetterAfter() {
                ViewGroup.LayoutParams params = sideBar.getLayoutParams();
                params.width = DensityUtil.dip2px(AddUserActivity.this, 30);
                sideBar.setLayoutParams(params);

            }
        });

        adapter = new UserListAdapter(sortLists);
        String title = getIntent().getStringExtra("title");
        if ("团队邀人".equals(title)) {
            adapter.setTeamAdd(true);
        }
        adapter.setRead(getIntent().getBooleanExtra("isRead", false));
        //单选
        adapter.setIsOneSelect(getIntent().getBooleanExtra("isOneSelect", false));
        cityLv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Exactly one presenter is created, chosen by teamId; onRefresh checks teamId the same
        // way, so it only calls the one that is not null.
        teamId = getIntent().getStringExtra("teamId");
        if (EmptyUtils.isNotEmpty(teamId)) {
            basePresenter = teamAboutPresenter = new TeamAboutPresenterImpl(this);
        } else {
            basePresenter = friendsAboutPresenter = new FriendsAboutPresenterImpl(this);
        }
        characterParser = new CharacterParser();
        // Posting, even with no delay, runs after the current layout pass, so the refresh spinner
        // is visible when the first load starts.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 0);
    }

    /**
     * Builds fresh FriendEntity copies with a sort letter. For example, pinyin "zhangsan" gives
     * "Z", and a name whose pinyin starts with "1" gives "#". A nickname whose pinyin is empty
     * also gives "#".
     */
    private List<FriendEntity> filledData(List<FriendEntity> lists) {
        List<FriendEntity> mSortList = new ArrayList<>();
        for (FriendEntity friend : lists) {
            // The okAdd flag is copied, which keeps the admin lock set in findTeamUserSuccess; the
            // next lines fill each copy's fields one by one.
            FriendEntity sortModel = new FriendEntity();
            sortModel.setNick_name(friend.getNick_name()); //用户名
            sortModel.setUid(friend.getUid_list()); //用户账号
            sortModel.setPhone(friend.getPhone()); //手机号
            sortModel.setHead_url(friend.getHead_url()); //头像路径
            sortModel.setAccid(friend.getAccid());//网易云信
            sortModel.setUid(friend.getUid());
            sortModel.setOkAdd(friend.isOkAdd());//能否点击
            String pinyin = characterParser.getSelling(sortModel.getNick_name());  //汉字转换成拼音
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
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

    /**
     * Posts the stop to the view's queue and does nothing when no refresh is showing, so it can be
     * called from both hideProgress and the success callbacks.
     */
    private void closeRefresh() {
        if (refreshLayout.isRefreshing())
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
    }

    @Override
    public void onClick(View v) {
        // Constant.entitys is cleared first so picks from an earlier screen are not carried over.
        // The loop reads the full list, so entries a search hides keep their picks. Single-select
        // reads the list on screen, where the one selected row is.
        Constant.entitys.clear();
        if (getIntent().getBooleanExtra("isOneSelect", false))
            sortLists = adapter.getList();
        for (FriendEntity f : sortLists) {
            if (f.isSelect()) {
                Constant.entitys.add(f);
            }
        }
        setResult(10001);
        finish();
    }

    @Override
    public void onRefresh() {
        // Clearing the search box fires afterTextChanged, which puts the full sortLists back into
        // the adapter before the new data replaces it.
        etSelect.getText().clear();
        if (EmptyUtils.isNotEmpty(teamId)) {
            // The team branch answers through findTeamUserSuccess and the friend branch through
            // friendsListSuccess.
            teamAboutPresenter.findTeamUser2(0, 1000, teamId, 0);
        } else {
            friendsAboutPresenter.friendsList();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The search icon is shown only while the trimmed text is empty, for example when the box
        // holds just spaces.
        if (Strings.isNull(etSelect.getText().toString().trim())) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text switches the adapter to a filtered list; empty text restores the full
        // list.
        String select = etSelect.getText().toString().trim();     //按昵称或手机号模糊搜索
        if (EmptyUtils.isNotEmpty(select)) {
            adapter.setList(selectList(select));
        } else {
            adapter.setList(sortLists);
        }
    }

    // 模糊搜索
    private List<FriendEntity> selectList(String select) {
        // Matching is a case-sensitive substring test on nickname or phone: typing "138" keeps an
        // entry with phone "13800001111". The entries are the same objects as in sortLists, so
        // ticking one here also ticks it in the full list.
        List<FriendEntity> selectList = new ArrayList<>();
        for (FriendEntity entity : sortLists) {
            if (EmptyUtils.isNotEmpty(entity.getNick_name()) && entity.getNick_name().contains(select)
                    || EmptyUtils.isNotEmpty(entity.getPhone()) && entity.getPhone().contains(select))
                selectList.add(entity);
        }
        return selectList;
    }

    @Override
    public void friendsListSuccess(List<FriendEntity> entities) {
        closeRefresh();
        sortLists = filledData(entities);
        // Sorting after filledData relies on each copy's sort letter, with "#" entries placed
        // according to PinyinComparator.
        Collections.sort(sortLists, new PinyinComparator());
        adapter.setList(sortLists);
    }

    @Override
    public void findTeamUserSuccess(List<FriendEntity> entities) {
        closeRefresh();
        // The lock has to be set on the incoming entities before filledData, because only the
        // copies end up in the list.
        boolean isUpdateAdminOrMain = getIntent().getBooleanExtra("isUpdateAdminOrMain", false);
        if (isUpdateAdminOrMain) {
            adapter.setUpdateAdmin(true);
            for (FriendEntity entity : entities) {//团队管理员不能点击选中
                if (entity.getAdministrator() == 1) {
                    entity.setOkAdd(false);
                    // The loop stops at the first member with administrator equal to 1, so only
                    // that member is made unselectable.
                    break;
                }
            }
        }
        sortLists = filledData(entities);
        Collections.sort(sortLists, new PinyinComparator());
        adapter.setList(sortLists);
    }

}
