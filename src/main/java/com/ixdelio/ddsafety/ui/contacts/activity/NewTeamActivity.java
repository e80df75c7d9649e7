/*
 * Shows pending team invitations and team join applications taken from NIM system messages, and
 * lets the user accept or delete them. getApplyJoinTeam reads the messages, turns each one into an
 * ApplyTeamEntity and hands it to queryTeamName. There, two chained NIM callbacks fill in the team
 * name and the avatar, then append the entry to applyJoin and refill the adapter. sureClick and
 * longClick index into applyJoin by adapter position, so applyJoin and the adapter items must stay
 * in the same order. Accepting goes through addMemberTeam, which calls the app server first and
 * then NIM, and its success paths reload the list.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hy.libs.utils.Toasts;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.msg.MsgApi;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.ApplyTeamEntity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.contacts.adapter.NewTeamAdapter;
import com.ixdelio.ddsafety.widget.MLoadingDialog;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered as the adapter's OnNewClickListener in initUI, so the adapter's confirm and
 * long-press events arrive at sureClick and longClick with a row position.
 */
public class NewTeamActivity extends BaseActivity implements NewTeamAdapter.OnNewClickListener {
    @Bind(R.id.xrv_new_team)
    XRecyclerView xrvNewTeam;
    private NewTeamAdapter adapter;
    /**
     * Entries from the latest query, in the order their lookups finished. Each getApplyJoinTeam
     * call creates a new list, and after every addition the adapter items are replaced with this
     * list, so position i here is item i in the adapter.
     */
    private List<ApplyTeamEntity> applyJoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_team);

    }

    /**
     * Clears the list, then rebuilds it from stored system messages of the two team types, reading
     * from offset 0 with a limit of 1000. The query result is used directly on this thread, but
     * rows only reappear once the asynchronous lookups in queryTeamName succeed.
     */
    private void getApplyJoinTeam() {
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
        applyJoin=new ArrayList<>();
        List<SystemMessageType> types = new ArrayList<>();
        types.add(SystemMessageType.ApplyJoinTeam);
        types.add(SystemMessageType.TeamInvite);
        List<SystemMessage> temps = NIMClient.getService(SystemMessageService.class).querySystemMessageByTypeBlock(types, 0, 1000);
        // With no messages, a short toast reports that there are no applications; the loop below
        // then runs zero times and leaves the list empty.
        if (temps.size() == 0) {
            Toasts.showShort(this.getApplicationContext(),"没有申请");
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
        //遍历得到所以申请入群信息
        for (SystemMessage systemMessage : temps) {
            ApplyTeamEntity applyTeamEntity = new ApplyTeamEntity();
            applyTeamEntity.setTid(systemMessage.getTargetId());
            applyTeamEntity.setFrom(systemMessage.getFromAccount());
            applyTeamEntity.setNick(NimUserInfoCache.getInstance().getUserDisplayName(systemMessage.getFromAccount()));
            applyTeamEntity.setMid(systemMessage.getMessageId());
            // Type 1 marks an invite and type 2 an application; sureClick reads this to decide
            // whose account is added. In both cases accid is the sender's account, which
            // queryTeamName uses for the avatar lookup.
            if (systemMessage.getType() == SystemMessageType.TeamInvite) {
                applyTeamEntity.setAccid(systemMessage.getFromAccount());
                applyTeamEntity.setType(1);
            } else if (systemMessage.getType() == SystemMessageType.ApplyJoinTeam) {
                applyTeamEntity.setAccid(systemMessage.getFromAccount());
                applyTeamEntity.setType(2);
            }
            // Stays empty until the user-info fetch replaces it with the sender's avatar.
            applyTeamEntity.setPic("");
            // Each entry is added asynchronously, so with three messages the rows can appear in
            // whatever order their lookups return, not in message order.
            queryTeamName(systemMessage.getTargetId(),applyTeamEntity);
        }
    }

    //查询群名
    public void queryTeamName(String tid,ApplyTeamEntity applyTeamEntity) {
        NIMClient.getService(TeamService.class).searchTeam(tid)
                .setCallback(new RequestCallback<Team>() {
                    @Override
                    public void onSuccess(Team team) {
                        applyTeamEntity.setName(team.getName());
                        List<String> accid = new ArrayList<>();
                        accid.add(applyTeamEntity.getAccid());
                        NIMClient.getService(UserService.class).fetchUserInfo(accid)
                                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                                    @Override
                                    public void onSuccess(List<NimUserInfo> nimUserInfos) {
                                        // fetchUserInfo was given one account, so the first result
                                        // is that account's info; this needs a non-empty result
                                        // list.
                                        applyTeamEntity.setPic(nimUserInfos.get(0).getAvatar());
                                        applyJoin.add(applyTeamEntity);
                                        // The adapter is refilled from the whole applyJoin list on
                                        // each arrival instead of being appended to, which keeps
                                        // its items identical to applyJoin.
                                        adapter.getItems().clear();
                                        adapter.getItems().addAll(applyJoin);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailed(int i) {

                                    }

                                    @Override
                                    public void onException(Throwable throwable) {

                                    }
                                });

                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
    }

    @Override
    protected void initUI() {
        setTitle("新的群聊");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        xrvNewTeam.setLayoutManager(linearLayoutManager);
        xrvNewTeam.setHasFixedSize(true);
        adapter = new NewTeamAdapter(this);
        xrvNewTeam.setAdapter(adapter);
        xrvNewTeam.setPullRefreshEnabled(false);
        adapter.setOnNewClickListener(this);
        getApplyJoinTeam();
        List<SystemMessageType> types = new ArrayList<>();
        types.add(SystemMessageType.ApplyJoinTeam);
        types.add(SystemMessageType.TeamInvite);
        // Marks invites and applications as read by zeroing the unread count for both types once
        // the list has been requested.
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCountByType(types);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }
    /**
     * Adds members on the server first, then completes the step in NIM. If isInvite is true, the
     * current user accepts an invite from "from". Otherwise the applicant in accids.get(0) is
     * approved. The id is the system message to delete afterwards.
     */
    public void addMemberTeam(List<String> accids,String tid,long id,boolean isInvite,String from){
        // The loading dialog covers both the server call and the NIM step that follows it; the NIM
        // callbacks dismiss it when they report.
        MLoadingDialog.show(this,"正在加载");
        RetrofitApiFactory
                .createApi(MsgApi.class)
                .addMemberToTeam(accids,tid)
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Toasts.showShort(NewTeamActivity.this.getApplicationContext(),ex.getMessage());
                        MLoadingDialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        // Only errcode 0 goes on to the NIM step, so nothing is done in NIM unless
                        // the server call returned 0 first.
                        if (baseData.geterrcode()==0){
                            //拉取自己进群
                            if (isInvite){
                                // Invite case: the current user joins team tid by accepting the
                                // invite sent by from.
                                NIMClient.getService(TeamService.class).acceptInvite(tid,from)
                                        .setCallback(new RequestCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                MLoadingDialog.dismiss();
                                                NIMClient.getService(SystemMessageService.class).deleteSystemMessage(id);
                                                // The handled message is deleted before the reload,
                                                // so the accepted entry does not come back in the
                                                // list.
                                                getApplyJoinTeam();
                                            }

                                            @Override
                                            public void onFailed(int i) {
                                                MLoadingDialog.dismiss();
                                                // Failure code 809 gets its own toast; any other
                                                // code only closes the dialog.
                                                if(i == 809){
                                                    Toasts.showShort(NewTeamActivity.this.getApplicationContext(),"已经在群里");
                                                }
                                            }

                                            @Override
                                            public void onException(Throwable throwable) {

                                            }
                                        });
                                //同意别人进群
                            }else{
                                // Application case: the applicant accids.get(0) is admitted to
                                // tid. sureClick puts exactly one account in that list.
                                NIMClient.getService(TeamService.class).passApply(tid,accids.get(0))
                                        .setCallback(new RequestCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                MLoadingDialog.dismiss();
                                                NIMClient.getService(SystemMessageService.class).deleteSystemMessage(id);
                                                getApplyJoinTeam();
                                            }

                                            @Override
                                            public void onFailed(int i) {
                                                MLoadingDialog.dismiss();
                                                if(i == 809){
                                                    Toasts.showShort(NewTeamActivity.this.getApplicationContext(),"已经在群里");
                                                }
                                            }

                                            @Override
                                            public void onException(Throwable throwable) {

                                            }
                                        });
                            }
                        }else if(baseData.geterrcode() == 10000){
                            hideProgress();
                            Toasts.showShort(NewTeamActivity.this.getApplicationContext(),baseData.geterrmsg());
                            NIMClient.getService(SystemMessageService.class).deleteSystemMessage(id);
                            getApplyJoinTeam();
                        }else{
                            MLoadingDialog.dismiss();
                            Toasts.showShort(NewTeamActivity.this.getApplicationContext(),baseData.geterrmsg());
                        }
                    }
                });
    }

    @Override
    public void sureClick(int pos) {
        if(applyJoin.get(pos).getType()==1){
            List<String> accids=new ArrayList<>();
            accids.add(AccessTokenCache.get().getAccid());
            addMemberTeam(accids,applyJoin.get(pos).getTid(),applyJoin.get(pos).getMid(),true,applyJoin.get(pos).getFrom());
        }else{
            List<String> accids=new ArrayList<>();
            accids.add(applyJoin.get(pos).getAccid());
            addMemberTeam(accids,applyJoin.get(pos).getTid(),applyJoin.get(pos).getMid(),false,applyJoin.get(pos).getFrom());
        }
    }

    @Override
    public void longClick(final int pos) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("确认删除这条消息吗");
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NIMClient.getService(SystemMessageService.class).deleteSystemMessage(applyJoin.get(pos).getMid());
                getApplyJoinTeam();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
