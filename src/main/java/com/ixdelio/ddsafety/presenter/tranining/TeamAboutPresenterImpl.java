/*
 * Fetches team lists from the server through Retrofit and RxJava, caches them in the shared static
 * Constant.teams, and reports them to a view. findTeam picks either the token-based team list or
 * the my-team request. Both requests are bound to the view's destroy event, run the call on the io
 * scheduler and deliver results on the main thread. The static allTeam and allGroup methods need
 * no view. allTeam only refreshes Constant.teams, while allGroup replaces the local team and group
 * tables with server data. Each onError handler resets Constant.teams to null.
 */
package com.ixdelio.ddsafety.presenter.tranining;

import android.widget.Toast;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.tranining.TeamAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.msg.request.GetMyTeam;
import com.ixdelio.ddsafety.data.api.tranining.TeamAboutApi;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.db.GroupEntityUtil;
import com.ixdelio.ddsafety.data.db.TeamEntityUtil;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.msg.MyTeamEntity2;
import com.ixdelio.ddsafety.data.entity.team.TeamDetailEntity;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamAboutPresenterImpl implements TeamAboutContract.Presenter {
    /**
     * The view that receives results and errors. It is set by the one-argument constructor and
     * cleared by destroy. findTeam needs it to be a non-null RxAppCompatActivity or RxFragment,
     * because it casts to one of them and calls bindUntilEvent.
     */
    private TeamAboutContract.TeamView teamView;

    public TeamAboutPresenterImpl(TeamAboutContract.TeamView teamView) {
        this.teamView = teamView;
    }

    /**
     * Leaves teamView null, so instances made this way must not call findTeam. The static allTeam
     * and allGroup methods work without an instance.
     */
    public TeamAboutPresenterImpl() {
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
        // Drops the view reference so the presenter no longer holds it. Calling findTeam after
        // this would reach a null view.
        teamView = null;
    }

    @Override
    public void onError(String msg) {
        // Shows a short toast through the application context rather than through teamView, so it
        // works even after destroy.
        Toasts.show(MApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void findTeam() {
        // The no-argument form passes false, which takes the getMyTeam request path.
        findTeam(false);
    }

    @Override
    public void findTeam(boolean flag) {
        // true requests the full team list using the cached access token; false delegates to
        // getMyTeam.
        if (flag) {
            Observable<BaseData<List<TeamEntity>>> observable = RetrofitApiFactory.createApi(TeamAboutApi.class)
                    .teamList(AccessTokenCache.get().getAccess_token());
            // Any view that is not an activity is cast to RxFragment. Either way, the subscription
            // ends when that component is destroyed.
            if (teamView instanceof RxAppCompatActivity) {
                observable = observable.compose(((RxAppCompatActivity) teamView).<BaseData<List<TeamEntity>>>bindUntilEvent(ActivityEvent.DESTROY));
            } else {
                observable = observable.compose(((RxFragment) teamView).<BaseData<List<TeamEntity>>>bindUntilEvent(FragmentEvent.DESTROY));
            }

            observable.subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                    .subscribe(new ReSubscriber<BaseData<List<TeamEntity>>>()  {
                        @Override
                        protected void onError(ApiException ex) {
                            // Clears the cache so a failed request does not leave an earlier list
                            // in Constant.teams.
                            Constant.teams = null;
                            teamView.showError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData<List<TeamEntity>> listBaseData) {
                            // An errcode of 0 means success. The data is cached and passed to the
                            // view as returned, even when it is null.
                            if (listBaseData.geterrcode() == 0) {
                                Constant.teams = listBaseData.getData();
                                teamView.findTeamSuccess(listBaseData.getData());
                            } else {
                                Constant.teams = null;
                                teamView.showError(listBaseData.geterrmsg());
                            }
                        }
                    });
        } else {
            getMyTeam();
        }
    }

    private void getMyTeam() {
        // This request sends a GetMyTeam object instead of passing the access token directly.
        Observable<BaseData<MyTeamEntity2>> observable = RetrofitApiFactory.createApi(TeamAboutApi.class)
                .getMyTeam(new GetMyTeam());
        if (teamView instanceof RxAppCompatActivity) {
            observable = observable.compose(((RxAppCompatActivity) teamView).<BaseData<MyTeamEntity2>>bindUntilEvent(ActivityEvent.DESTROY));
        } else {
            observable = observable.compose(((RxFragment) teamView).<BaseData<MyTeamEntity2>>bindUntilEvent(FragmentEvent.DESTROY));
        }

        observable.subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new ReSubscriber<BaseData<MyTeamEntity2>>()  {
                    @Override
                    protected void onError(ApiException ex) {
                        Constant.teams = null;
                        teamView.showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<MyTeamEntity2> listBaseData) {
                        // All three checks must pass before the list is used. For example, errcode
                        // 0 with a null list goes to the else branch, clears the cache and shows
                        // errmsg.
                        if (listBaseData.geterrcode() == 0 && listBaseData.getData() != null && listBaseData.getData().getList() != null) {
                            for (TeamEntity entityable : listBaseData.getData().getList()) {
                                // Copies team_id into id so callers that read getId on these
                                // entities get the team id.
                                entityable.setId(entityable.getTeam_id());
                            }
                            Constant.teams = listBaseData.getData().getList();
                            teamView.findTeamSuccess(listBaseData.getData().getList());
                        } else {
                            Constant.teams = null;
                            teamView.showError(listBaseData.geterrmsg());
                        }
                    }
                });
    }

    /**
     * Fire-and-forget refresh of Constant.teams. It is not bound to any lifecycle and reports
     * nothing to a view, so the result is visible only through the static cache.
     */
    public static void allTeam() {
        RetrofitApiFactory.createApi(TeamAboutApi.class)
                .teamList(AccessTokenCache.get().getAccess_token())//发起请求
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new ReSubscriber<BaseData<List<TeamEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Constant.teams = null;
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<List<TeamEntity>> listBaseData) {
                        if (listBaseData.geterrcode() == 0) {
                            Constant.teams = listBaseData.getData();
                        } else {
                            Constant.teams = null;
                        }
                    }
                });
    }

    /**
     * Downloads teams with their nested groups and rebuilds the local team and group tables from
     * them.
     */
    public static void allGroup() {
        RetrofitApiFactory.createApi(TeamAboutApi.class)
                .allGroup(AccessTokenCache.get().getAccess_token())//发起请求
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new ReSubscriber<BaseData<List<TeamDetailEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Resets Constant.teams on failure. A non-zero errcode or null data in
                        // onNext changes neither the cache nor the tables.
                        Constant.teams = null;
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<List<TeamDetailEntity>> listBaseData) {
                        if (listBaseData.geterrcode() == 0 && listBaseData.getData() != null) {
                            TeamEntityUtil teamEntityUtil = new TeamEntityUtil(MApplication.getAppContext());
                            GroupEntityUtil groupEntityUtil = new GroupEntityUtil(MApplication.getAppContext());
                            // The tables are replaced wholesale by delete-then-insert. The
                            // queryAll check only skips deleteAll when the table is already empty.
                            if (EmptyUtils.isNotEmpty(teamEntityUtil.queryAll())) {
                                teamEntityUtil.deleteAll();
                            }
                            teamEntityUtil.insertMult(listBaseData.getData());

                            // Groups are cleared once before the loop, so groups from every team
                            // accumulate in a fresh table.
                            if (EmptyUtils.isNotEmpty(groupEntityUtil.queryAll())) {
                                groupEntityUtil.deleteAll();
                            }
                            // Each team carries its own group list, which is inserted batch by
                            // batch. Teams whose group list is null add nothing.
                            for (TeamDetailEntity entity : listBaseData.getData()) {
                                if (entity.getGroup() != null) {
                                    groupEntityUtil.insertMult(entity.getGroup());
                                }
                            }
                        }
                    }
                });
    }
}
