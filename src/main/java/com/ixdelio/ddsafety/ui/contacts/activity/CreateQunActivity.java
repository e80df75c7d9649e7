/*
 * Collects a group name and a member list, then sends one create-team request. Members come back
 * from AddUserActivity through the shared Constant.entitys list rather than the result intent, and
 * onActivityResult moves them into this screen's own list. The done button in the title bar checks
 * the name, builds the accid list from the members and submits it.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.contacts.ContactsApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.CreatTeamEntity;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.work.team.AddUserActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 创建群聊：群名称和从好友中选的成员（AddUserActivity 经 Constant.entitys 带回），成员收到入群邀请
 */
public class CreateQunActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that tells onActivityResult the return is from the member picker.
     */
    private static final int PICK_MEMBERS = 10001;
    private EditText etTeamName;
    private TextView tvMembers;
    /**
     * Replaced as a whole on each return from the picker; onClick reads it for the accids.
     */
    private final List<FriendEntity> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_qun);
    }

    @Override
    protected void initUI() {
        setTitle("创建群聊");
        setRightTitle("完成", this);
        etTeamName = (EditText) findViewById(R.id.et_team_name);
        tvMembers = (TextView) findViewById(R.id.tv_members);
        findViewById(R.id.layout_add_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(CreateQunActivity.this, AddUserActivity.class);
                it.putExtra("title", "邀请好友");
                startActivityForResult(it, PICK_MEMBERS);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void fillData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so whatever the picker left in Constant.entitys replaces the
        // current members. Clearing it afterwards keeps the next pick from starting with old
        // entries.
        if (requestCode == PICK_MEMBERS) {
            members.clear();
            members.addAll(Constant.entitys);
            Constant.entitys.clear();
            StringBuilder names = new StringBuilder();
            for (FriendEntity member : members) {
                // Nick names are joined with "、", so members A and B show as A、B.
                names.append(names.length() > 0 ? "、" : "").append(member.getNick_name());
            }
            tvMembers.setText(names);
        }
    }

    @Override
    public void onClick(View v) {
        String name = etTeamName.getText().toString().trim();
        // The name is trimmed first, so blank or whitespace-only input is rejected before any
        // request.
        if (!EmptyUtils.isNotEmpty(name)) {
            showError("请输入群名称");
            return;
        }
        // An empty member list is not rejected; the request then carries no accids.
        List<String> accids = new ArrayList<>();
        for (FriendEntity member : members) {
            accids.add(member.getAccid());
        }
        showProgress("");
        // The arguments are the member accids, the group name and an invitation text built from
        // that name.
        RetrofitApiFactory.createApi(ContactsApi.class).goCreatTeam(accids, name, "邀请你加入" + name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseData<CreatTeamEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData<CreatTeamEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseData<CreatTeamEntity> data) {
                        // The server's errmsg is shown in every case; the screen closes only when
                        // errcode is 0.
                        showError(data.geterrmsg());
                        if (data.geterrcode() == 0) {
                            finish();
                        }
                    }
                });
    }
}
