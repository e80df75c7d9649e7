/*
 * Lists recent sessions, both one-to-one and team, and opens one on tap. A refresh starts from
 * onResume or when the fragment is unhidden, and runs a chain of NIM requests in which each step
 * starts in the previous one's success callback. The chain goes: recent contacts into the recents
 * field, then the team list keyed by id, then user info for one-to-one contacts, then show, which
 * builds LocalRecentContact items for the RecentContactAdapter. A failed recent or team query ends
 * the chain silently, so the list keeps what it showed before.
 */
package com.ixdelio.ddsafety.ui.msg.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseFragment;
import com.ixdelio.ddsafety.ui.msg.session.SessionHelper;
import com.ixdelio.ddsafety.ui.msg.session.extention.CustomAttachment;
import com.netease.nim.uikit.model.LocalRecentContact;
import com.netease.nim.uikit.recent.RecentContactsCallback;
import com.netease.nim.uikit.recent.adapter.RecentContactAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息：最近会话（单聊和群聊），点击打开会话
 */
public class MsgFragment extends BaseFragment implements RecentContactsCallback {

    private RecyclerView recyclerView;
    private View tvNoData;
    private RecentContactAdapter adapter;
    /**
     * Holds the latest recent-contacts result; loadUsers and show read it, so it must be set
     * before the team step starts.
     */
    private List<RecentContact> recents = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg, container, false);
    }

    @Override
    protected void initUI() {
        // getView is only non-null after onCreateView has returned the layout, so initUI needs
        // that layout inflated.
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        tvNoData = getView().findViewById(R.id.tv_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty; show replaces its data on every refresh that reaches it.
        adapter = new RecentContactAdapter(recyclerView, new ArrayList<LocalRecentContact>());
        adapter.setCallback(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void fillData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRecent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadRecent();
        }
    }

    /**
     * 最近会话，再取群名、群头像和单聊对方的资料
     */
    private void loadRecent() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new Callback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> result) {
                recents = result;
                loadTeams();
            }
        });
    }

    private void loadTeams() {
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new Callback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> teams) {
                // Indexing by id lets show look up each team session's name and icon in one step.
                Map<String, Team> byId = new HashMap<>();
                for (Team team : teams) {
                    byId.put(team.getId(), team);
                }
                loadUsers(byId);
            }
        });
    }

    private void loadUsers(final Map<String, Team> teams) {
        List<String> accounts = new ArrayList<>();
        for (RecentContact recent : recents) {
            if (recent.getSessionType() == SessionTypeEnum.P2P) {
                accounts.add(recent.getContactId());
            }
        }
        // The fetched users are not read here; show runs on success and on failure alike, so a
        // user-info error never holds back the list.
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new Callback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> users) {
                show(teams);
            }

            @Override
            public void onFailed(int code) {
                show(teams);
            }
        });
    }

    private void show(Map<String, Team> teams) {
        // The callbacks arrive asynchronously, possibly after the fragment's view is gone; in that
        // case the result is dropped.
        if (getView() == null) {
            return;
        }
        List<LocalRecentContact> items = new ArrayList<>();
        int unread = 0;
        for (RecentContact recent : recents) {
            LocalRecentContact item = new LocalRecentContact(recent);
            if (recent.getSessionType() == SessionTypeEnum.Team) {
                Team team = teams.get(recent.getContactId());
                // Team sessions whose team is missing from the team list are dropped, and their
                // unread count is not added. For example, a P2P session with 2 unread, team t1
                // with 3 and unknown team t9 with 5 give two items and a total of 5.
                if (team == null) {
                    continue;
                }
                item.setTeamName(team.getName());
                item.setTeamIcon(team.getIcon());
            }
            unread += recent.getUnreadCount();
            items.add(item);
        }
        adapter.setNewData(items);
        onRecentContactsLoaded();
        onUnreadCountChange(unread);
    }

    @Override
    public void onRecentContactsLoaded() {
        // Shows the no-data view whenever the adapter ended up with no items.
        tvNoData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUnreadCountChange(int unreadCount) {
    }

    @Override
    public void onItemClick(RecentContact recent) {
        // Every session type other than Team opens as one-to-one.
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            SessionHelper.startTeamSession(getActivity(), recent.getContactId());
        } else {
            SessionHelper.startP2PSession(getActivity(), recent.getContactId());
        }
    }

    @Override
    public String getDigestOfTipMsg(RecentContact recent) {
        return "";
    }

    @Override
    public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
        // File attachments are summarized with their display name and custom ones as a notice; any
        // other attachment yields an empty digest.
        if (attachment instanceof FileAttachment) {
            return "[文件] " + ((FileAttachment) attachment).getDisplayName();
        } else if (attachment instanceof CustomAttachment) {
            return "[通知]";
        }
        return "";
    }

    /**
     * 失败时保持原来的列表
     */
    private abstract static class Callback<T> implements RequestCallback<T> {
        @Override
        public void onFailed(int code) {
        }

        /**
         * Exceptions are dropped like failures, so either one ends a refresh chain without
         * touching the list.
         */
        @Override
        public void onException(Throwable exception) {
        }
    }
}
