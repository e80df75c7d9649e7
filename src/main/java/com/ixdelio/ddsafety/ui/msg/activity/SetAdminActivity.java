/*
 * Lets the user pick team administrators for a session. initUI wires the views, builds the side
 * bar and member adapter, then requests the team members. The reply is split into current admins,
 * shown pre-checked in rvAdmin, and other members, which are copied, given an index letter, sorted
 * and shown in lvContact. Tapping the right-hand title copies members to promote into
 * Constant.setAmdin and unticked admins into Constant.delAdmin, then finishes with result 10001.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.msg.MsgApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.msg.TeamMemberEntity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.adapter.TeamAdminAdapter;
import com.ixdelio.ddsafety.ui.msg.adapter.TeamMemberSetAdminAdapter;
import com.ixdelio.ddsafety.widget.CharacterParser;
import com.ixdelio.ddsafety.widget.MyListView;
import com.ixdelio.ddsafety.widget.NewSideBar;
import com.ixdelio.ddsafety.widget.PinyinComparator;
import com.pickerview.lib.DensityUtil;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetAdminActivity extends BaseActivity implements TextWatcher{


    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.tiele_title)
    TextView tieleTitle;
    @Bind(R.id.title_enter)
    TextView titleEnter;
    @Bind(R.id.et_select)
    EditText etSelect;
    @Bind(R.id.tv_admin)
    TextView tvAdmin;
    @Bind(R.id.lv_contact)
    MyListView lvContact;
    @Bind(R.id.side_bar)
    NewSideBar sideBar;
    @Bind(R.id.rv_admin)
    RecyclerView rvAdmin;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    /**
     * Member list adapter; created in initSideBar over the empty sortLists and refilled through
     * setList when the reply arrives.
     */
    private TeamMemberSetAdminAdapter adapter;
    private List<TeamMemberEntity> sortLists;
    /**
     * Session whose members are requested, read from the "sessionId" extra; it is null if the
     * caller omitted the extra.
     */
    private String sessionId;
    private CharacterParser characterParser;
    private List<TeamMemberEntity> adminList;
    private TeamAdminAdapter adminAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_user);
    }

    @Override
    protected void initUI() {
        setTitle("设置管理员");
        setRightTitle("完成", onClickListener);
        sessionId = getIntent().getStringExtra("sessionId");
        adminList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvAdmin.setLayoutManager(manager);
        rvAdmin.setHasFixedSize(true);
        adminAdapter = new TeamAdminAdapter(this);
        rvAdmin.setAdapter(adminAdapter);
        etSelect.addTextChangedListener(this);
        // initSideBar must run before goRequest because it creates characterParser and adapter,
        // which filledData and onNext use.
        initSideBar();
        goRequest();
    }

    private void goRequest() {
        // Fetches members on the io scheduler and delivers them on the main thread;
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so
        // callbacks stop touching its views.
        RetrofitApiFactory.createApi(MsgApi.class)
                .getTeamMember(sessionId)
                .compose(SetAdminActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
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
                    public void onNext(com.ixdelio.ddsafety.data.entity.BaseData<List<TeamMemberEntity>> listBaseData) {
                        // Replies with a nonzero errcode or null data leave both lists as they
                        // were and show no message.
                        if(listBaseData.geterrcode() == 0){
                            if(null !=listBaseData.getData()){
                                List<TeamMemberEntity> admins = new ArrayList<>();
                                List<TeamMemberEntity> teamPT = new ArrayList<>();
                                for (TeamMemberEntity t : listBaseData.getData()){
                                    // Administrator values "1" and "2" both count as admin and are
                                    // pre-checked; any other value goes to the sortable list. For
                                    // example, values 2, 0, 1 give two admins and one other
                                    // member.
                                    if(t.getAdministrator().equals("1") || t.getAdministrator().equals("2")){
                                        t.setCheck(true);
                                        admins.add(t);
                                    }
                                    else{
                                        teamPT.add(t);
                                    }
                                }
                                adminAdapter.getItems().clear();
                                adminAdapter.getItems().addAll(admins);
                                adminAdapter.notifyDataSetChanged();
                                sortLists = filledData(teamPT);
                                Collections.sort(sortLists, new PinyinComparator());
                                adapter.setList(sortLists);

                                // The header counts only the admins; two admins give "群主、管理员(2)".
                                tvAdmin.setText("群主、管理员("+admins.size()+")");
                            }
                        }
                    }
                });
    }

    /**
     * Builds fresh, unchecked entities holding only nick name, uid, head url and accid, plus an
     * index letter; the input entities are left unchanged. The letter is the upper-cased first
     * character of characterParser.getSelling for the nick name when it is A to Z, else "#". A
     * string starting "li" gives "L", while one starting with a digit, or an empty string, gives
     * "#".
     */
    private List<TeamMemberEntity> filledData(List<TeamMemberEntity> lists) {
        List<TeamMemberEntity> mSortList = new ArrayList<>();
        for (TeamMemberEntity entity : lists) {
            TeamMemberEntity sortModel = new TeamMemberEntity();
            sortModel.setNick_name(entity.getNick_name());
            sortModel.setUid(entity.getUid());
            sortModel.setCheck(false);
            sortModel.setHead_url(entity.getHead_url());
            sortModel.setAccid(entity.getAccid());
            String selling = characterParser.getSelling(sortModel.getNick_name());
            String sortString = selling.isEmpty() ? "#" : selling.substring(0, 1).toUpperCase();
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
    protected void initData() {

    }

    private void initSideBar() {
        characterParser = new CharacterParser();
        sortLists = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(new NewSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's first character picks a section. -1 means the adapter has
                // no such section, so the list stays put; otherwise the list jumps to one row past
                // the returned position.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvContact.setSelection(position + 1);
                }
                ViewGroup.LayoutParams params = sideBar.getLayoutParams();
                // The side bar widens to 150dp while a letter is touched and shrinks back to 30dp
                // in onTouchingLetterAfter.
                params.width = DensityUtil.dip2px(getApplicationContext(), 150);
                sideBar.setLayoutParams(params);
            }

            @Override
            public void onTouchingLetterAfter() {
                ViewGroup.LayoutParams params = sideBar.getLayoutParams();
                params.width = DensityUtil.dip2px(getApplicationContext(), 30);
                sideBar.setLayoutParams(params);
            }
        });
        adapter = new TeamMemberSetAdminAdapter(sortLists);
        lvContact.setAdapter(adapter);
    }

    @Override
    protected void fillData() {

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both static lists are cleared first so choices from an earlier visit don't leak into
            // this result.
            Constant.setAmdin.clear();
            sortLists = adapter.getList();
            for(TeamMemberEntity t : sortLists){
                if(t.isCheck()){
                    Constant.setAmdin.add(t);
                }
            }
            Constant.delAdmin.clear();
            adminList = adminAdapter.getItems();
            // Admins start checked, so only those the user unticked end up in delAdmin.
            for(TeamMemberEntity t : adminList){
                if(!t.isCheck()){

                    Constant.delAdmin.add(t);
                }
            }

            // No data intent is set; the caller reads Constant.setAmdin and Constant.delAdmin
            // after seeing result code 10001.
            setResult(10001);
            finish();
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The search icon shows only while Strings.isNull reports the trimmed text as empty, and
        // typing hides it; the text does not filter the list here.
        if (Strings.isNull(etSelect.getText().toString().trim())) {
            ivSelect.setVisibility(View.VISIBLE);
        }else {
            ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
