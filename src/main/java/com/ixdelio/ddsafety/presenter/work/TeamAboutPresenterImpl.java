/*
 * Drives the team screens: each public method checks its arguments, calls a Retrofit team,
 * contacts or upload API on an I/O thread, and reports back on the Android main thread to one of
 * twelve view interfaces. Each method reports to one view field, so the caller must build the
 * presenter with a constructor that sets that field; the others stay null. Replies arrive wrapped
 * in BaseData, where errcode 0 means success and, in most methods, any other code sends errmsg to
 * the view's showError. Bad arguments become a toast through onError before any request starts.
 * The icon and team-file flows chain two requests: a file upload, then a call that uses the
 * returned url.
 */
package com.ixdelio.ddsafety.presenter.work;

import com.google.gson.internal.LinkedTreeMap;
import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.work.TeamAboutContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.contacts.ContactsApi;
import com.ixdelio.ddsafety.data.api.user.UserAboutApi;
import com.ixdelio.ddsafety.data.api.work.TeamAboutApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.data.entity.msg.TeamFileEntity;
import com.ixdelio.ddsafety.data.entity.team.BaseTeamDetailEntity;
import com.ixdelio.ddsafety.data.entity.team.NewFrientdEntity;
import com.ixdelio.ddsafety.data.entity.team.NewTeamUserEntity;
import com.ixdelio.ddsafety.data.entity.team.OrganizationListEntity;
import com.ixdelio.ddsafety.data.entity.team.TeamInfoEntity;
import com.ixdelio.ddsafety.data.entity.team.TeamUserEntity;
import com.ixdelio.ddsafety.data.entity.work.UserFileEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every request is bound with bindUntilEvent to the view's DESTROY event, so each view passed in
 * must be an RxAppCompatActivity, or an RxFragment where a method takes type other than 0.
 * Otherwise the cast throws ClassCastException when the request is built.
 */
public class TeamAboutPresenterImpl implements TeamAboutContract.Presenter{
    /**
     * View fields are assigned only through the constructors below. A field a constructor doesn't
     * set stays null, and calling a method that uses it throws NullPointerException on its first
     * showProgress or hideProgress.
     */
    private TeamAboutContract.CreateTeamView createTeamView;//创建团队
    private TeamAboutContract.FindTeamUserView findTeamUserView;//获取团队用户列表1
    private TeamAboutContract.AgreeAddTeamView agreeAddTeamView;//同意或者拒绝加入团队
    private TeamAboutContract.OrganizationListView organizationListView;//公司列表
    private TeamAboutContract.TeamKickView teamKickView;//删除团队成员
    private TeamAboutContract.TeamAddPeopleView teamAddPeopleView;//添加成员
    private TeamAboutContract.TeamApplyListView teamApplyListView;//待审核列表
    private TeamAboutContract.QueryTeamView queryTeamView;//查询团队信息
    private TeamAboutContract.FindTeamUserView2 findTeamUserView2;//获取团队用户列表2
    private TeamAboutContract.UpdateTeamView updateTeamView;//更新团队信息
    private TeamAboutContract.TeamFileListView teamFileListView;//团队文件列表
    private TeamAboutContract.ExitTeamView exitTeamView;//退出或者解散团队

    /**
     * Sets only createTeamView, so only createTeam may be called on this instance.
     */
    public TeamAboutPresenterImpl(TeamAboutContract.CreateTeamView createTeamView) {
        this.createTeamView = createTeamView;
    }

    /**
     * Sets only findTeamUserView, which findTeamUser uses.
     */
    public TeamAboutPresenterImpl(TeamAboutContract.FindTeamUserView findTeamUserView) {
        this.findTeamUserView = findTeamUserView;
    }


    public TeamAboutPresenterImpl(TeamAboutContract.AgreeAddTeamView agreeAddTeamView) {
        this.agreeAddTeamView = agreeAddTeamView;
    }

    public TeamAboutPresenterImpl(TeamAboutContract.OrganizationListView organizationListView) {
        this.organizationListView = organizationListView;
    }

    public TeamAboutPresenterImpl(TeamAboutContract.TeamKickView teamKickView) {
        this.teamKickView = teamKickView;
    }

    public TeamAboutPresenterImpl(TeamAboutContract.TeamAddPeopleView teamAddPeopleView) {
        this.teamAddPeopleView = teamAddPeopleView;
    }

    public TeamAboutPresenterImpl(TeamAboutContract.TeamApplyListView teamApplyListView) {
        this.teamApplyListView = teamApplyListView;
    }

    /**
     * Wires the pending-application list and the accept or refuse actions into one presenter, so
     * teamApplyList, agreeAddTeam, agreeApply and refuseAddGroup can all run on one instance.
     */
    public TeamAboutPresenterImpl(TeamAboutContract.TeamApplyListView teamApplyListView,TeamAboutContract.AgreeAddTeamView agreeAddTeamView){
        this.teamApplyListView = teamApplyListView;
        this.agreeAddTeamView = agreeAddTeamView;
    }


    public TeamAboutPresenterImpl(TeamAboutContract.FindTeamUserView2 findTeamUserView2) {
        this.findTeamUserView2 = findTeamUserView2;
    }

    public TeamAboutPresenterImpl(TeamAboutContract.UpdateTeamView updateTeamView) {
        this.updateTeamView = updateTeamView;
    }


    /**
     * Lets teamFileList and the file upload and delete methods, which report to updateTeamView,
     * share one instance.
     */
    public TeamAboutPresenterImpl(TeamAboutContract.TeamFileListView teamFileListView,TeamAboutContract.UpdateTeamView updateTeamView) {
        this.teamFileListView = teamFileListView;
        this.updateTeamView = updateTeamView;
    }

    /**
     * Sets six views at once, covering member listing, team query, kick, add, the update methods
     * and quit or disband. The three views it doesn't set stay null.
     */
    public TeamAboutPresenterImpl(TeamAboutContract.FindTeamUserView2 findTeamUserView2, TeamAboutContract.QueryTeamView queryTeamView,
                                  TeamAboutContract.TeamKickView teamKickView, TeamAboutContract.TeamAddPeopleView teamAddPeopleView,
                                  TeamAboutContract.UpdateTeamView updateTeamView, TeamAboutContract.ExitTeamView exitTeamView) {
        this.findTeamUserView2 = findTeamUserView2;
        this.queryTeamView = queryTeamView;
        this.teamKickView = teamKickView;
        this.teamAddPeopleView = teamAddPeopleView;
        this.updateTeamView = updateTeamView;
        this.exitTeamView = exitTeamView;
    }

    /**
     * Resume, pause and stop do nothing; cancelling requests is left to the lifecycle binding on
     * each request.
     */
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    /**
     * Drops the presenter's references to the views it lists. A request that is still running
     * reports only while its bound view has not reached DESTROY.
     */
    @Override
    public void destroy() {
        // After this, any method that uses one of these fields throws NullPointerException, so no
        // method should be called once destroy has run.
        createTeamView = null;
        findTeamUserView = null;
        agreeAddTeamView=null;
        organizationListView=null;
        teamKickView=null;
        teamAddPeopleView=null;
        teamApplyListView = null;
        queryTeamView = null;
        findTeamUserView2 = null;
        updateTeamView = null;
        teamFileListView = null;
    }

    /**
     * Used for argument checks before any view call. It shows a short toast with the application
     * context, so it needs no view and works even when no progress indicator is showing.
     */
    @Override
    public void onError(String message) {
        // The application context is used instead of a view, so the toast doesn't depend on which
        // view fields are set.
        Toasts.showShort(MApplication.getAppContext(),message);
    }

    /**
     * Only the team name is checked; members goes to the API as given, including empty or null.
     */
    @Override
    public void createTeam(String name, List<String> members) {
        // EmptyUtils.isNotEmpty is negated, so a name it counts as empty stops here with a toast
        // and no request.
        if(!EmptyUtils.isNotEmpty(name)){
            onError("请输入团队名称");
            return;
        }
        // Progress is shown only after validation passes. On success it is hidden in onNext; the
        // error paths call showError only.
        createTeamView.showProgress("");
        // The call is subscribed on the io scheduler and observed on the main thread, so onNext
        // and onError may touch views. bindUntilEvent(DESTROY) stops delivery once the activity is
        // destroyed.
        RetrofitApiFactory.createApi(TeamAboutApi.class).createTeam(name,members).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)createTeamView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                createTeamView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                // A non-zero errcode means the server refused the request; its errmsg is passed to
                // the view unchanged.
                if (baseData.geterrcode()!=0){
                    createTeamView.showError(baseData.geterrmsg());
                }else {
                    createTeamView.hideProgress();
                    createTeamView.createTeamSuccess();
                }
            }
        });
    }

    /**
     * Loads one page of team members and hands the view admins and ordinary members as one list.
     * type picks the lifecycle binding: 0 for an activity, any other value for a fragment.
     */
    @Override
    public void findTeamUser(int startPage, int pages,String teamId,int type) {
        if(!EmptyUtils.isNotEmpty(teamId)){
            onError("缺少团队相关参数");
            return;
        }
        // startPage and pages go to the API as given, with no range check here.
        findTeamUserView.showProgress("");
        Observable<BaseData<NewTeamUserEntity>> observable = RetrofitApiFactory.createApi(TeamAboutApi.class).findTeamUser(startPage, pages,teamId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // type 0 binds to ActivityEvent.DESTROY; for example, type 1 casts the view to RxFragment
        // and binds to FragmentEvent.DESTROY. The view must really be that class or the cast
        // fails.
        if (type == 0) {
            observable = observable.compose(((RxAppCompatActivity) findTeamUserView).bindUntilEvent(ActivityEvent.DESTROY));
        } else {
            observable = observable.compose(((RxFragment) findTeamUserView).bindUntilEvent(FragmentEvent.DESTROY));
        }
        observable.subscribe(new ReSubscriber<BaseData<NewTeamUserEntity>>() {
            @Override
            protected void onError(ApiException ex) {
                findTeamUserView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData<NewTeamUserEntity> baseData) {
                if (baseData.geterrcode() != 0) {
                    findTeamUserView.showError(baseData.geterrmsg());
                } else {
                    // A success code with no data is treated as an empty result, and the view gets
                    // the no-record message.
                    if(baseData.getData() == null){
                        findTeamUserView.showError("没有获取到记录");
                        return;
                    }else{
                        // Admins are appended before members, so with 2 admins and 5 members,
                        // indexes 0 and 1 are admins and 2 to 6 are members. Each null sub-list is
                        // skipped rather than failing.
                        List<TeamUserEntity> entities = new ArrayList<>();
                        if(baseData.getData().getAdmin() != null){
                            for(TeamUserEntity item : baseData.getData().getAdmin()){
                                entities.add(item);
                            }
                        }
                        if(baseData.getData().getMember() != null) {
                            for (TeamUserEntity item : baseData.getData().getMember()) {
                                entities.add(item);
                            }
                        }
                    // If both sub-lists were null or empty, the merged list is empty and the view
                    // gets an error instead of an empty success.
                    if (baseData.getData() == null || !EmptyUtils.isNotEmpty(entities)) {
                        findTeamUserView.showError("没有获取到记录");
                    } else {
                        findTeamUserView.hideProgress();
                        // Along with the merged list, the view receives the judge value from the
                        // same response.
                        findTeamUserView.findTeamUserSuccess(entities,baseData.getData().getJudge());
                    }
                    }
                }
            }
        });
    }

    /**
     * Same flow as findTeamUser, but against findTeamUser2: entries are FriendEntity, it reports
     * to findTeamUserView2, and no judge value is passed on.
     */
    @Override
    public void findTeamUser2(int startPage, int pages, String teamId,int type) {
        if(!EmptyUtils.isNotEmpty(teamId)){
            onError("缺少团队相关参数");
            return;
        }
        findTeamUserView2.showProgress("");
        // type selects the activity or fragment DESTROY binding exactly as in findTeamUser.
        Observable<BaseData<NewFrientdEntity>> observable = RetrofitApiFactory.createApi(TeamAboutApi.class).findTeamUser2(startPage, pages,teamId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (type == 0) {
            observable = observable.compose(((RxAppCompatActivity) findTeamUserView2).bindUntilEvent(ActivityEvent.DESTROY));
        } else {
            observable = observable.compose(((RxFragment) findTeamUserView2).bindUntilEvent(FragmentEvent.DESTROY));
        }
        observable.subscribe(new ReSubscriber<BaseData<NewFrientdEntity>>() {
            @Override
            protected void onError(ApiException ex) {
                findTeamUserView2.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData<NewFrientdEntity> baseData) {
                if (baseData.geterrcode() != 0) {
                    findTeamUserView2.showError(baseData.geterrmsg());
                } else {
                    // Admins first, then members, skipping any null sub-list, so the view's list
                    // order matches findTeamUser's.
                    List<FriendEntity> entities = new ArrayList<>();
                    if(baseData.getData() == null){
                        findTeamUserView2.showError("没有获取到记录");
                        return;
                    }
                    if(baseData.getData().getAdmin() != null){
                        for(FriendEntity item : baseData.getData().getAdmin()){
                            entities.add(item);
                        }
                    }
                    if(baseData.getData().getMember() != null) {
                        for (FriendEntity item : baseData.getData().getMember()) {
                            entities.add(item);
                        }
                    }
                    // An empty merged list is reported as no records rather than as an empty
                    // success.
                    if (baseData.getData() == null || !EmptyUtils.isNotEmpty(entities)) {
                        findTeamUserView2.showError("没有获取到记录");
                    } else {
                        findTeamUserView2.hideProgress();
                        findTeamUserView2.findTeamUserSuccess(entities);
                    }
                }
            }
        });
    }

    /**
     * Accepts or refuses a team invitation as a single request; type and name go to the API
     * unchanged and only teamId is checked.
     */
    @Override
    public void agreeAddTeam(int type, String teamId, String name) {
        if(!EmptyUtils.isNotEmpty(teamId)){
            // hideProgress is called even though no progress was shown yet, so the view stays
            // clear if an earlier request left it showing.
            agreeAddTeamView.hideProgress();
            onError("缺少团队相关参数");
            return;
        }
        agreeAddTeamView.showProgress("");
        // Binds to the activity lifecycle only, so agreeAddTeamView must be an
        // RxAppCompatActivity.
        RetrofitApiFactory.createApi(TeamAboutApi.class).agreeAddTeam(type,teamId,name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)agreeAddTeamView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                agreeAddTeamView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()!=0){
                    // errcode 1 is passed to showError as the fixed string "1" instead of the
                    // server message, so the view can tell that code apart from other failures.
                    // For example, errcode 1 shows "1", while errcode 2 shows errmsg.
                    if(baseData.geterrcode() == 1){
                        agreeAddTeamView.showError("1");
                    }else {
                        agreeAddTeamView.showError(baseData.geterrmsg());
                    }

                }else {
                    agreeAddTeamView.hideProgress();
                    agreeAddTeamView.controlSuccess();
                }
            }
        });
    }

    /**
     * Handles a user's application to join a group: both groupId and uId must be present, and type
     * and name are passed through unchecked.
     */
    @Override
    public void agreeApply(String groupId,  int type,String name, String uId) {
        if(!EmptyUtils.isNotEmpty(groupId)){
            agreeAddTeamView.hideProgress();
            onError("缺少团队相关参数");
            return;
        }
        // The group check runs first, so with both ids missing only the team message is shown.
        if(!EmptyUtils.isNotEmpty(uId)){
            agreeAddTeamView.hideProgress();
            onError("缺少用户相关参数");
            return;
        }
        agreeAddTeamView.showProgress("");
        // Success and failure go to the same agreeAddTeamView callbacks as agreeAddTeam, so the
        // view sees controlSuccess in both flows.
        RetrofitApiFactory.createApi(TeamAboutApi.class).agreeApply(groupId,type,name,uId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)agreeAddTeamView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                agreeAddTeamView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()!=0){
                    agreeAddTeamView.showError(baseData.geterrmsg());
                }else {
                    agreeAddTeamView.hideProgress();
                    agreeAddTeamView.controlSuccess();
                }
            }
        });
    }

    /**
     * Loads one page of the organization list for a team, with the same type-based lifecycle
     * binding as the member lists.
     */
    @Override
    public void organizationList(int startPage, int pages,String teamId,int type) {
        if(!EmptyUtils.isNotEmpty(teamId)){
            onError("缺少团队相关参数");
            return;
        }
        organizationListView.showProgress("");
        // The request starts only when subscribe runs below, after the lifecycle transformer has
        // been applied.
        Observable<BaseData<OrganizationListEntity>> observable = RetrofitApiFactory.createApi(TeamAboutApi.class).organizationList(startPage, pages,teamId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (type == 0) {
            observable = observable.compose(((RxAppCompatActivity) organizationListView).bindUntilEvent(ActivityEvent.DESTROY));
        } else {
            observable = observable.compose(((RxFragment) organizationListView).bindUntilEvent(FragmentEvent.DESTROY));
        }
        observable.subscribe(new ReSubscriber<BaseData<OrganizationListEntity>>() {
            @Override
            protected void onError(ApiException ex) {
                organizationListView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData<OrganizationListEntity> baseData) {
                if (baseData.geterrcode() != 0) {
                    organizationListView.showError(baseData.geterrmsg());
                } else if (baseData.getData() == null || !EmptyUtils.isNotEmpty(baseData.getData().getList())) {
                    organizationListView.showError("没有获取到记录");
                } else {
                    organizationListView.hideProgress();
                    organizationListView.organizationListSuccess(baseData.getData().getList());
                }
            }
        });
    }

    /**
     * Removes the listed members from a team. Both the team id and a non-empty member list are
     * required before any request is made.
     */
    @Override
    public void teamKick(String teamId, List<String> members) {
        if(!EmptyUtils.isNotEmpty(teamId)){
            onError("缺少团队相关参数");
            return;
        }
        // An empty or null member list stops here with a toast, so the server never gets a kick
        // request with no members.
        if(!EmptyUtils.isNotEmpty(members)){
            onError("缺少需要删除的成员");
            return;
        }
        teamKickView.showProgress("");
        RetrofitApiFactory.createApi(TeamAboutApi.class).teamKick(teamId,members).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)teamKickView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                teamKickView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()!=0){
                    teamKickView.showError(baseData.geterrmsg());
                }else {
                    teamKickView.hideProgress();
                    teamKickView.teamKickSuccess();
                }
            }
        });
    }

    /**
     * Adds the listed members to a team; both checks mirror teamKick and reuse its empty-list
     * toast message.
     */
    @Override
    public void teamAddPeople(String teamId, List<String> members) {
        if(!EmptyUtils.isNotEmpty(teamId)){
            onError("缺少团队相关参数");
            return;
        }
        if(!EmptyUtils.isNotEmpty(members)){
            onError("缺少需要删除的成员");
            return;
        }
        teamAddPeopleView.showProgress("");
        RetrofitApiFactory.createApi(TeamAboutApi.class).teamAddPeople(teamId,members).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)teamAddPeopleView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                teamAddPeopleView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()!=0){
                    teamAddPeopleView.showError(baseData.geterrmsg());
                }else {
                    teamAddPeopleView.hideProgress();
                    teamAddPeopleView.teamAddPeopleSuccess();
                }
            }
        });
    }

    /**
     * Sends a request to join a team through ContactsApi instead of TeamAboutApi, and reports
     * through teamAddPeopleView. Success therefore calls teamAddPeopleSuccess, the same callback
     * used for adding members.
     */
    @Override
    public void applyAddTeam(String teamId, String name) {
        if(!EmptyUtils.isNotEmpty(teamId)){
            onError("缺少团队相关参数");
            return;
        }
        if(!EmptyUtils.isNotEmpty(name)){
            onError("请输入公司名称");
            return;
        }
        teamAddPeopleView.showProgress("");
        // name is required before the request; teamId and name are passed to applyJoinDteam in
        // that order.
        RetrofitApiFactory.createApi(ContactsApi.class).applyJoinDteam(teamId,name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)teamAddPeopleView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                teamAddPeopleView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()==0) {
                    teamAddPeopleView.hideProgress();
                    teamAddPeopleView.teamAddPeopleSuccess();
                }else {
                    teamAddPeopleView.showError(baseData.geterrmsg());
                }
            }
        });
    }

    /**
     * Takes no arguments and validates nothing, so progress is shown at once and the request
     * always goes out.
     */
    @Override
    public void teamApplyList() {
        teamApplyListView.showProgress("");
        // This method binds only to the activity lifecycle, with no type switch.
        Observable<BaseData<TeamInfoEntity>> observable = RetrofitApiFactory.createApi(TeamAboutApi.class).teamApplyList("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable = observable.compose(((RxAppCompatActivity) teamApplyListView).bindUntilEvent(ActivityEvent.DESTROY));
        observable.subscribe(new ReSubscriber<BaseData<TeamInfoEntity>>() {
            @Override
            protected void onError(ApiException ex) {
                teamApplyListView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData<TeamInfoEntity> baseData) {
                if (baseData.geterrcode() != 0) {
                    teamApplyListView.showError(baseData.geterrmsg());
                } else if (baseData.getData() == null) {
                    teamApplyListView.showError("没有获取到记录");
                } else {
                    teamApplyListView.hideProgress();
                    teamApplyListView.teamApplyListSuccess(baseData.getData());
                }
            }
        });
    }

    /**
     * Fetches a team's details and its member count for queryTeamView.
     */
    @Override
    public void queryTeam(String teamId) {
        if(!EmptyUtils.isNotEmpty(teamId)){
            onError("缺少团队的相关参数");
            return;
        }
        queryTeamView.showProgress("");
        Observable<BaseData<BaseTeamDetailEntity>> observable = RetrofitApiFactory.createApi(TeamAboutApi.class).queryTeam(teamId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable = observable.compose(((RxAppCompatActivity) queryTeamView).bindUntilEvent(ActivityEvent.DESTROY));
        observable.subscribe(new ReSubscriber<BaseData<BaseTeamDetailEntity>>() {
            @Override
            protected void onError(ApiException ex) {
                queryTeamView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData<BaseTeamDetailEntity> baseData) {
                if (baseData.geterrcode() != 0) {
                    queryTeamView.showError(baseData.geterrmsg());
                } else if (!EmptyUtils.isNotEmpty(baseData.getData()) || !EmptyUtils.isNotEmpty(baseData.getData().getGrop_detail())) {
                    queryTeamView.showError("没有获取到记录");
                } else {
                    queryTeamView.hideProgress();
                    // The view gets two values from one response: the detail object and
                    // group_number.
                    queryTeamView.queryTeamSuccess(baseData.getData().getGrop_detail(),baseData.getData().getGroup_number());
                }
            }
        });
    }

    /**
     * Transfers the captain role to uId. Success reports the generic updateTeamSuccess, so the
     * view can't tell this from the other update methods except by what it called.
     */
    @Override
    public void captainRranfer(String groupId, String uId) {
        if(!EmptyUtils.isNotEmpty(groupId)){
            onError("缺少团队相关参数");
            return;
        }
        if(!EmptyUtils.isNotEmpty(uId)){
            onError("缺少用户相关参数");
            return;
        }
        updateTeamView.showProgress("");
        // All update-style methods below report to updateTeamView, so they can share one instance
        // built with the single-view or three-view constructor.
        RetrofitApiFactory.createApi(TeamAboutApi.class).captainRranfer(groupId,uId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)updateTeamView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                updateTeamView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()==0) {
                        updateTeamView.hideProgress();
                        updateTeamView.updateTeamSuccess();
                }else {
                    updateTeamView.showError(baseData.geterrmsg());
                }
            }
        });
    }

    /**
     * Grants admin rights to the users in admin; an empty or null list is rejected before the
     * request.
     */
    @Override
    public void addTeamManager(String groupId, List<String> admin) {
        if(!EmptyUtils.isNotEmpty(groupId)){
            onError("缺少团队相关参数");
            return;
        }
        if(!EmptyUtils.isNotEmpty(admin)){
            onError("缺少用户相关参数");
            return;
        }
        updateTeamView.showProgress("");
        RetrofitApiFactory.createApi(TeamAboutApi.class).addTeamManager(groupId,admin).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)updateTeamView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                updateTeamView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()==0) {
                    updateTeamView.hideProgress();
                    updateTeamView.updateTeamSuccess();
                }else {
                    updateTeamView.showError(baseData.geterrmsg());
                }
            }
        });
    }

    /**
     * Removes admin rights from the listed users, with the same checks and callbacks as
     * addTeamManager.
     */
    @Override
    public void removeTeamManager(String groupId, List<String> admin) {
        if(!EmptyUtils.isNotEmpty(groupId)){
            onError("缺少团队相关参数");
            return;
        }
        if(!EmptyUtils.isNotEmpty(admin)){
            onError("缺少用户相关参数");
            return;
        }
        updateTeamView.showProgress("");
        RetrofitApiFactory.createApi(TeamAboutApi.class).removeTeamManager(groupId,admin).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)updateTeamView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                updateTeamView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()==0) {
                    updateTeamView.hideProgress();
                    updateTeamView.updateTeamSuccess();
                }else {
                    updateTeamView.showError(baseData.geterrmsg());
                }
            }
        });
    }

    /**
     * Changes the caller's nickname within a group. groupId and nick are checked with
     * Strings.isNull, while account goes to the API unchecked.
     */
    @Override
    public void updateTeamAlias(String groupId, String nick, String account) {
        if(Strings.isNull(groupId)){
            onError("缺少团队相关参数");
            return;
        }
        // The nickname check runs after the group check, so the view shows only one toast per
        // call.
        if(Strings.isNull(nick)){
            onError("请输入新的昵称");
            return;
        }
        updateTeamView.showProgress("");
        RetrofitApiFactory.createApi(TeamAboutApi.class).updateTeamAlias(groupId,nick,account).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)updateTeamView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                updateTeamView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()==0) {
                    updateTeamView.hideProgress();
                    updateTeamView.updateTeamSuccess();
                }else {
                    updateTeamView.showError(baseData.geterrmsg());
                }
            }
        });
    }

    /**
     * Uploads a local file in two requests. First it sends the file as multipart to the general
     * upload endpoint; then uploadTeamFile2 registers the returned url, size, name and ext with
     * the team. No argument is validated here.
     */
    @Override
    public void uploadTeamFile(String groupId, String fileUrl, double size, String fileName, String ext) {
        // fileUrl is a local path, not a URL; the File is built from it and the part takes its
        // name from the path's last segment.
        File file = new File(fileUrl);
        RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"),file);
        // The multipart form field is named file, and the filename is file.getName(); for example,
        // a path ending in report.pdf sends report.pdf.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
        updateTeamView.showProgress("");
        // Both upload chains put observeOn before subscribeOn; subscribeOn's position doesn't
        // change where the request runs, and results still come back on the main thread.
        RetrofitApiFactory.createApi(UserAboutApi.class).upload(part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) updateTeamView).bindUntilEvent(ActivityEvent
                .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                // Progress is hidden before the result is checked, so it clears even when
                // uploadTeamFile2 is about to show it again.
                updateTeamView.hideProgress();
                if(baseData.geterrcode()==0) {
                    // The upload endpoint's data is untyped, so Gson delivers it as a
                    // LinkedTreeMap, and the uploaded file's address is read from its url key.
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) baseData.getData();
                    // size is cast from double to long, which truncates the fraction; for example,
                    // 2048.9 becomes 2048.
                    uploadTeamFile2(groupId,(String)linkedTreeMap.get("url"),(long)size,fileName,ext);
                }else{
                    updateTeamView.showError(baseData.geterrmsg());
                }
            }

            @Override
            protected void onError(ApiException ex) {
                updateTeamView.showError(ex.getMessage());
            }
        });
    }


    /**
     * This sends a one-entry file list for the team. ext is stored in the bean's status field.
     */
    private void uploadTeamFile2(String groupId, String fileUrl,long size,String fileName , String ext) {

        // Builds the one file record the team file API expects from the first request's url and
        // the caller's size and name.
        TeamFileEntity.FileBean fileBean = new TeamFileEntity.FileBean();
        fileBean.setFile_url(fileUrl);
        fileBean.setSize(size);
        fileBean.setFile_name(fileName);
        fileBean.setStatus(ext);

        // The API takes a list, so this single upload is wrapped in a one-element list.
        List<TeamFileEntity.FileBean> list = new ArrayList<>();
        list.add(fileBean);

        TeamFileEntity teamFileEntity = new TeamFileEntity();
        teamFileEntity.setTeam_id(groupId);
        teamFileEntity.setFiles(list);
        // Progress is shown again because uploadTeamFile hid it before calling here; this second
        // request has its own success and error handling.
        updateTeamView.showProgress("");
        RetrofitApiFactory.createApi(TeamAboutApi.class).uploadTeamFile(teamFileEntity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)updateTeamView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                updateTeamView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()==0) {
                    updateTeamView.hideProgress();
                    updateTeamView.updateTeamSuccess();
                }else {
                    updateTeamView.showError(baseData.geterrmsg());
                }
            }
        });
    }

    /**
     * Deletes team files by their URLs. Unlike most methods, every path reports failure through
     * updateTeamFailure rather than showError, and hides progress first.
     */
    @Override
    public void deleteTeamFile(List<String> fileUrl) {
        // An empty or null list calls hideProgress and updateTeamFailure at once, with no request
        // and no toast.
        if(!EmptyUtils.isNotEmpty(fileUrl)){
            updateTeamView.hideProgress();
            updateTeamView.updateTeamFailure("请选择需要删除的文件");
            return;
        }
        updateTeamView.showProgress("");
        RetrofitApiFactory.createApi(TeamAboutApi.class).deleteTeamFile(fileUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)updateTeamView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                // On a transport or API exception, progress is hidden before the failure callback
                // so the view isn't left busy.
                updateTeamView.hideProgress();
                updateTeamView.updateTeamFailure(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()==0) {
                    updateTeamView.hideProgress();
                    updateTeamView.updateTeamSuccess();
                }else {
                    updateTeamView.hideProgress();
                    updateTeamView.updateTeamFailure(baseData.geterrmsg());
                }
            }
        });
    }

    /**
     * Loads one page of a team's files; start and limit go to the API unchanged.
     */
    @Override
    public void teamFileList(String group_id, int start, int limit) {
        if(Strings.isNull(group_id)){
            onError("缺少团队相关参数");
            return;
        }
        // No progress is shown before this request, yet the success path still calls hideProgress.
        RetrofitApiFactory.createApi(TeamAboutApi.class).teamFileList(group_id,start,limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)teamFileListView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData<UserFileEntity>>() {
            @Override
            protected void onError(ApiException ex) {
                teamFileListView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData<UserFileEntity> baseData) {
                if (baseData.geterrcode()==0) {
                    // A success code with an empty list is reported as no records, so
                    // teamFileListSuccess only gets entries.
                    if(EmptyUtils.isNotEmpty( baseData.getData().getList())) {
                        teamFileListView.hideProgress();
                        teamFileListView.teamFileListSuccess(baseData.getData().getList());
                    }else{
                        teamFileListView.showError("没有获取到记录");
                    }
                }else {
                    teamFileListView.showError(baseData.geterrmsg());
                }
            }
        });
    }

    /**
     * Updates a team's profile fields; teamIcon also calls this after uploading a new icon.
     */
    @Override
    public void updateTeamInfo(String groupId, String icon_url, String name, String introduce) {
        // Only groupId is checked. icon_url, name and introduce may each be null.
        if(Strings.isNull(groupId)){
            onError("缺少团队相关参数");
            return;
        }
        updateTeamView.showProgress("");
        RetrofitApiFactory.createApi(TeamAboutApi.class).updateTeamInfo(groupId,icon_url,name,introduce).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)updateTeamView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                updateTeamView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()==0) {
                    updateTeamView.hideProgress();
                    updateTeamView.updateTeamSuccess();
                }else {
                    updateTeamView.showError(baseData.geterrmsg());
                }
            }
        });
    }

    /**
     * Leaves a team; both quitTeam and disbandTeam end in exitTeamSuccess, so the view can't tell
     * which one finished from the callback alone.
     */
    @Override
    public void quitTeam(String group_id) {
        if(Strings.isNull(group_id)){
            onError("缺少团队相关参数");
            return;
        }
        exitTeamView.showProgress("");
        RetrofitApiFactory.createApi(TeamAboutApi.class).quitTeam(group_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)exitTeamView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                exitTeamView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                // Progress is hidden only on success; an error code goes straight to showError.
                if (baseData.geterrcode()==0) {
                    exitTeamView.hideProgress();
                    exitTeamView.exitTeamSuccess();
                }else {
                    exitTeamView.showError(baseData.geterrmsg());
                }
            }
        });
    }

    /**
     * Dissolves a team with the same checks and callbacks as quitTeam; only the API call differs.
     */
    @Override
    public void disbandTeam(String group_id) {
        if(Strings.isNull(group_id)){
            onError("缺少团队相关参数");
            return;
        }
        exitTeamView.showProgress("");
        RetrofitApiFactory.createApi(TeamAboutApi.class).disbandTeam(group_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)exitTeamView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                exitTeamView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()==0) {
                    exitTeamView.hideProgress();
                    // The same callback as quitTeam is used here, so a view showing both actions
                    // needs its own record of which one it started.
                    exitTeamView.exitTeamSuccess();
                }else {
                    exitTeamView.showError(baseData.geterrmsg());
                }
            }
        });
    }

    /**
     * Changes a team icon in two steps: it uploads the image at the local path photo, then sends
     * the returned url to updateTeamInfo. Neither teamId nor photo is checked here; updateTeamInfo
     * later checks teamId.
     */
    @Override
    public void teamIcon(String teamId, String photo) {
        File file = new File(photo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"),file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
        updateTeamView.showProgress("");
        RetrofitApiFactory.createApi(UserAboutApi.class).upload(part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) updateTeamView).bindUntilEvent(ActivityEvent
                        .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                updateTeamView.hideProgress();
                if(baseData.geterrcode()==0) {
                    // The upload response's data is read as a Gson map, and its url entry becomes
                    // the new icon address.
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) baseData.getData();
                    // name and introduce are passed as null, so only the icon URL is supplied.
                    // updateTeamInfo shows progress again for its own request.
                    updateTeamInfo(teamId,(String)linkedTreeMap.get("url"),null,null);
                }else{
                    updateTeamView.showError(baseData.geterrmsg());
                }
            }

            @Override
            protected void onError(ApiException ex) {
                updateTeamView.showError(ex.getMessage());
            }
        });
    }

    /**
     * Refuses a team invitation through a separate endpoint that takes typed values, so the string
     * arguments are converted before the call.
     */
    @Override
    public void refuseAddGroup(String type, String teamId, String name) {
        // Only teamId is checked for emptiness; its format is checked only by the Long.parseLong
        // call below.
        if(!EmptyUtils.isNotEmpty(teamId)){
            agreeAddTeamView.hideProgress();
            onError("缺少团队相关参数");
            return;
        }
        agreeAddTeamView.showProgress("");
        // Boolean.parseBoolean gives true only for "true" in any letter case, and false for
        // anything else, including null. Long.parseLong needs a decimal integer; for example,
        // "1024" becomes 1024L, while "abc" throws NumberFormatException from this method after
        // progress is shown.
        RetrofitApiFactory.createApi(TeamAboutApi.class).refuseAddGroup(Boolean.parseBoolean(type),Long.parseLong(teamId),name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity)agreeAddTeamView).bindUntilEvent(ActivityEvent .DESTROY)).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                agreeAddTeamView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.geterrcode()!=0){
                    agreeAddTeamView.showError(baseData.geterrmsg());
                }else {
                    agreeAddTeamView.hideProgress();
                    agreeAddTeamView.controlSuccess();
                }
            }
        });
    }
}
