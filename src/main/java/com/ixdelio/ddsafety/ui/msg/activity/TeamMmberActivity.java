/*
 * Lists the members of a team session in a five-column grid. initUI sets up the grid and an empty
 * TeamMemberAdapter, reads sessionId from the intent and then calls goRequest. goRequest's
 * successful result replaces the adapter's items wholesale, so the adapter must exist before the
 * request is made. The call runs on the io scheduler, delivers on the main thread and is dropped
 * when the activity is destroyed.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.Bind;

import com.hy.libs.utils.Toasts;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.msg.MsgApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.msg.TeamMemberEntity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.adapter.TeamMemberAdapter;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamMmberActivity extends BaseActivity {

    @Bind(R.id.xrv_member)
    XRecyclerView xrvMember;
    private TeamMemberAdapter adapter;
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_member);
    }

    /**
     * Uses its parameter rather than the field; initUI passes the field's value, which is null if
     * the extra is absent.
     */
    private void goRequest(String sessionId) {
        RetrofitApiFactory.createApi(MsgApi.class).getTeamMember(sessionId)
                .compose(this.<BaseData<List<TeamMemberEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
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
                    public void onNext(BaseData<List<TeamMemberEntity>> result) {
                        // Only errcode 0 with a non-null list changes the grid. Items are cleared
                        // before addAll, so repeating the call replaces the list instead of
                        // duplicating it. Other codes leave the grid as it was, and errors only
                        // toast.
                        if (result.geterrcode() == 0) {
                            if (result.getData() != null) {
                                adapter.getItems().clear();
                                adapter.getItems().addAll(result.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }
                });
    }


    @Override
    protected void initUI() {
        setTitle("群成员");
        // Five members per row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        xrvMember.setLayoutManager(manager);
        xrvMember.setHasFixedSize(true);
        adapter = new TeamMemberAdapter(this);
        xrvMember.setAdapter(adapter);
        // Turns off the pull-to-refresh indicator, because this screen loads once and has no
        // refresh handler.
        xrvMember.setRefreshing(false);
        sessionId = getIntent().getStringExtra("sessionId");
        goRequest(sessionId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }
}
