/*
 * A team-creation screen that gathers members from two picker screens and sends a team name with
 * their uids to the presenter. Both pickers are started with request code 10001 and return their
 * picks through the static Constant.entitys, which onActivityResult merges into entitys, skipping
 * any uid already present, before clearing it. The right-hand "完成" title builds the uid list and
 * calls createTeam; on success the shared team cache is dropped and the screen closes.
 */
package com.ixdelio.ddsafety.ui.work.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.work.TeamAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.presenter.work.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CreateTeamActivity extends BaseActivity implements View.OnClickListener, TeamAboutContract.CreateTeamView {
    @Bind(R.id.tv_team_id)
    TextView tvTeamId;
    @Bind(R.id.et_team_name)
    EditText etTeamName;
    @Bind(R.id.gv_people)
    GridView gvPeople;
    @Bind(R.id.et_select_phone)
    EditText etSelectPhone;

    private AddFriendsAdapter friendsAdapter;
    private TeamAboutPresenterImpl teamPresenter;
    /**
     * Members chosen so far, kept free of duplicate uids and shown in the grid.
     */
    private ArrayList<FriendEntity> entitys;
    private List<String> ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        ButterKnife.bind(this);


    }

    @Override
    protected void initUI() {
        setTitle("组建团队");
        setRightTitle("完成", this);

        gvPeople.setAdapter(friendsAdapter = new AddFriendsAdapter());
    }

    @Override
    protected void initData() {
        basePresenter = teamPresenter = new TeamAboutPresenterImpl(this);
        entitys = new ArrayList<>();
        ids = new ArrayList<>();
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onClick(View view) {

        // The uid list is rebuilt on every press, so members added since the last attempt are
        // included.
        ids = new ArrayList<>();
        for (FriendEntity entity : entitys) {
            ids.add(entity.getUid());

        }
        teamPresenter.createTeam(etTeamName.getText().toString().trim(), ids);
    }

    @OnClick({R.id.iv_select, R.id.bt_address_book})
    public void onViewClicked(View view) {
        Intent it = null;
        switch (view.getId()) {
            case R.id.iv_select://手机查询
                it = new Intent(this, SelectUserActivity.class);
                // The trimmed phone text is passed to the phone-search screen as its query.
                it.putExtra("selectPhone", etSelectPhone.getText().toString().trim());
                break;
            case R.id.bt_address_book://通讯录
                it = new Intent(this, AddUserActivity.class);
                break;
        }
        if (it != null)
            startActivityForResult(it, 10001);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared pick list so picks cannot leak into the next screen that reads it.
        Constant.entitys.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so whatever is in Constant.entitys is merged whatever
        // result the picker set.
        if (requestCode == 10001) {
            for (FriendEntity entity : entitys) {
                Iterator<FriendEntity> iterator = Constant.entitys.iterator();
                while (iterator.hasNext()) {
                    FriendEntity next = iterator.next();
                    if (entity.getUid().equals(next.getUid())) {//已添加的成员不再重复添加
                        // Removing through the iterator avoids a ConcurrentModificationException;
                        // for example, with A already chosen and picks A and B, only B is added.
                        iterator.remove();
                    }

                }
            }
            entitys.addAll(Constant.entitys);
            friendsAdapter.setEntities(entitys);
            Constant.entitys.clear();

        }

    }

    @Override
    public void createTeamSuccess() {
        Toasts.showShort(MApplication.getAppContext(), "操作成功");
        // Setting the shared team list to null discards its old contents now that a new team
        // exists.
        Constant.teams = null;
        finish();
    }
}
