/*
 * Builds the contacts tab from three sources. Friends and the unread team-apply count come from
 * ContactsPresenterImpl through finishGetContacts and finishTeamUnRead, while the user's teams are
 * fetched here directly with MsgApi. Friends get a sort letter from the pinyin of their display
 * name, are sorted, shared through Constant.friendEntities and handed to the list adapter. Fixed
 * entry rows open screens by position in two parallel arrays, and EventBus events re-run the
 * matching load when friends, team applies or teams change.
 */
package com.ixdelio.ddsafety.ui.contacts.fragment;

import android.content.Intent;
import com.ixdelio.ddsafety.ui.msg.activity.TeamMsgActivity;
import com.base.AbstractRecyclerViewAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hy.libs.utils.JumpUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.contacts.ContactsContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.msg.MsgApi;
import com.ixdelio.ddsafety.data.api.msg.request.GetMyTeam;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.DTeamUnRead;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.data.entity.msg.MyTeamEntity;
import com.ixdelio.ddsafety.data.event.RefreshTeamEvent;
import com.ixdelio.ddsafety.data.event.msg.DTEvent;
import com.ixdelio.ddsafety.data.event.msg.InformAddDeleteFriEvent;
import com.ixdelio.ddsafety.presenter.contacts.ContactsPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseFragment;
import com.ixdelio.ddsafety.ui.contacts.activity.AddTeamActivity;
import com.ixdelio.ddsafety.ui.contacts.activity.AddTeamListActivity;
import com.ixdelio.ddsafety.ui.contacts.activity.NewFriendActivity;
import com.ixdelio.ddsafety.ui.contacts.activity.NewTeamActivity;
import com.ixdelio.ddsafety.ui.contacts.activity.SearchFriendActivity;
import com.ixdelio.ddsafety.ui.contacts.activity.TeamActivity;
import com.ixdelio.ddsafety.ui.contacts.adapter.ContactsAdapter;
import com.ixdelio.ddsafety.ui.msg.activity.FriendMsgActivity;
import com.ixdelio.ddsafety.ui.msg.adapter.MyTeamAdapter;
import com.ixdelio.ddsafety.widget.CharacterParser;
import com.ixdelio.ddsafety.widget.PinyinComparator;
import com.trello.rxlifecycle.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通讯录：新的朋友、群通知、团队申请（未处理数）、我的群聊、添加好友、加入群聊，我的团队，
 * 以及按拼音首字母排序的好友（点击看资料）
 */
public class ContactsFragment extends BaseFragment implements ContactsContract.View, View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * ENTRIES and SCREENS are parallel: the row at index i opens the screen at index i. For
     * example, layout_my_group at index 3 opens TeamActivity, so both arrays must keep the same
     * length and order.
     */
    private static final int[] ENTRIES = {R.id.layout_new_friend, R.id.layout_new_team, R.id.layout_team_apply,
            R.id.layout_my_group, R.id.layout_add_friend, R.id.layout_join_group};
    private static final Class<?>[] SCREENS = {NewFriendActivity.class, NewTeamActivity.class,
            AddTeamListActivity.class, TeamActivity.class, SearchFriendActivity.class, AddTeamActivity.class};

    private ContactsPresenterImpl presenter;
    private ContactsAdapter friendAdapter;
    private MyTeamAdapter teamAdapter;
    private TextView tvApplyNum;
    private final CharacterParser characterParser = new CharacterParser();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    @Override
    protected void initUI() {
        // getView is non-null here because initUI runs from onViewCreated.
        View root = getView();
        for (int id : ENTRIES) {
            root.findViewById(id).setOnClickListener(this);
        }
        tvApplyNum = (TextView) root.findViewById(R.id.tv_apply_num);
        RecyclerView rvTeam = (RecyclerView) root.findViewById(R.id.rv_my_team);
        rvTeam.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTeam.setNestedScrollingEnabled(false);
        rvTeam.setAdapter(teamAdapter = new MyTeamAdapter(getActivity()));
        // A tap on a team opens its home screen.
        teamAdapter.setOnItemViewClickListener(new AbstractRecyclerViewAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // The team at the tapped position supplies its id, name and administrator value as
                // the d_tid, teamName and userType extras.
                MyTeamEntity.ListBean team = teamAdapter.getItem(position);
                Intent it = new Intent(getActivity(), TeamMsgActivity.class);
                it.putExtra("d_tid", team.getId());
                it.putExtra("teamName", team.getName());
                it.putExtra("userType", team.getAdministrator());
                startActivity(it);
            }
        });
        ListView lvFriends = (ListView) root.findViewById(R.id.lv_friends);
        lvFriends.setAdapter(friendAdapter = new ContactsAdapter());
        lvFriends.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter is set before registering, so an event handler never finds it null.
        basePresenter = presenter = new ContactsPresenterImpl(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void fillData() {
        // These are three independent loads: friends end in finishGetContacts, the apply count in
        // finishTeamUnRead, and teams in getMyTeam's own subscriber.
        presenter.getMyFriend();
        presenter.getUnReadDTeam(AccessTokenCache.get().getAccess_token());
        getMyTeam();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops event delivery before the fragment tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 我的团队
     */
    private void getMyTeam() {
        // The request is bound to the DESTROY event, so a response that arrives after the fragment
        // is destroyed is dropped.
        RetrofitApiFactory.createApi(MsgApi.class)
                .getMyTeam(new GetMyTeam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseData<MyTeamEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<MyTeamEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseData<MyTeamEntity> data) {
                        // Only a zero errcode with data replaces the team list; any other reply
                        // leaves the current list and shows nothing.
                        if (data.geterrcode() == 0 && data.getData() != null) {
                            teamAdapter.setData(data.getData().getList());
                        }
                    }
                });
    }

    @Override
    public void finishGetContacts(List<FriendEntity> data) {
        // Null is treated as an empty list, which still clears the adapter and the shared copy.
        List<FriendEntity> friends = data == null ? new ArrayList<FriendEntity>() : data;
        for (FriendEntity friend : friends) {
            // Sorting uses the display name, so a friend with an alias is placed by the alias, not
            // the nick name.
            String pinyin = characterParser.getSelling(ContactsAdapter.displayName(friend));
            // Only the first pinyin character matters: a pinyin of "li" gives L, while an empty
            // pinyin or one starting with a digit or symbol gives #.
            String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            friend.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
        }
        // Sorting happens after every friend has a letter; the adapter's headers rely on equal
        // letters being next to each other.
        Collections.sort(friends, new PinyinComparator());
        // The shared field and the adapter hold the same list instance.
        Constant.friendEntities = friends;
        friendAdapter.setList(friends);
    }

    @Override
    public void finishTeamUnRead(DTeamUnRead data) {
        // A zero count hides the badge; the text is still updated.
        tvApplyNum.setVisibility(data.getCount() > 0 ? View.VISIBLE : View.GONE);
        tvApplyNum.setText(String.valueOf(data.getCount()));
    }

    @Override
    public void onClick(View v) {
        // A view id matches at most one entry, since each id appears once in ENTRIES.
        for (int i = 0; i < ENTRIES.length; i++) {
            if (v.getId() == ENTRIES[i]) {
                JumpUtil.overlay(getActivity(), SCREENS[i]);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The friend's accid is the only data passed to the profile screen.
        bundle.putString("accid", friendAdapter.getItem(position).getAccid());
        JumpUtil.overlay(getActivity(), FriendMsgActivity.class, bundle);
    }

    /** 好友添加或删除后刷新好友 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendsChanged(InformAddDeleteFriEvent event) {
        // Re-runs the whole friend load; the result comes back through finishGetContacts.
        presenter.getMyFriend();
    }

    /** 团队申请处理后刷新未处理数 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamApplyChanged(DTEvent event) {
        presenter.getUnReadDTeam(AccessTokenCache.get().getAccess_token());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamsChanged(RefreshTeamEvent event) {
        // Reloads the team list with the same request used at start.
        getMyTeam();
    }
}
