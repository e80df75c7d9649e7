/*
 * Lets the user pick team members from a pinyin-sorted list, either to hand over group ownership
 * or to mark members for removal, depending on the isOne intent extra. initUI reads the extras,
 * builds the adapter and side bar, then fetches the members. The response is copied by filledData,
 * sorted with PinyinComparator and handed to the adapter. The right title button then either asks
 * for confirmation and calls changeOwner, or collects the checked members into Constant.delMember
 * and finishes with result 10003.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ixdelio.ddsafety.ui.msg.adapter.ChangeOwnerAdapter;
import com.ixdelio.ddsafety.widget.ChangeOwnerDialog;
import com.ixdelio.ddsafety.widget.CharacterParser;
import com.ixdelio.ddsafety.widget.DialogSureInterface;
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

/**
 * 转让群主
 */

public class ChangeOwnerActivity extends BaseActivity implements TextWatcher{

    @Bind(R.id.et_select)
    EditText etSelect;
    @Bind(R.id.lv_contact)
    MyListView lvContact;
    @Bind(R.id.side_bar)
    NewSideBar sideBar;
    @Bind(R.id.title_enter)
    TextView titleEnter;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    private CharacterParser characterParser;
    private List<TeamMemberEntity> sortLists;
    private ChangeOwnerAdapter adapter;
    private String sessionId;  //群id
    /**
     * The true default is replaced in initUI, where a missing isOne extra gives false, which means
     * removal mode.
     */
    private boolean isOne = true;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_owner);
    }

    @Override
    protected void initUI() {
        setTitle("选择群成员");
        titleEnter.setVisibility(View.VISIBLE);
        setRightTitle("确定", onClickListener);
        sessionId = getIntent().getStringExtra("sessionId");
        isOne = getIntent().getBooleanExtra("isOne", false);
        type = getIntent().getStringExtra("teamType");
        etSelect.addTextChangedListener(this);
        // initSideBar must run before goRequest, because the response handler uses the adapter and
        // characterParser it creates. It must also run after isOne is read, because it passes
        // isOne to the adapter.
        initSideBar();
        goRequest();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In removal mode each member whose check box is set is appended to the shared
            // Constant.delMember list, and the activity closes with result code 10003 for the
            // caller to act on.
            if (!isOne) {      //移除群成员
                Constant.entitys.clear();
                sortLists = adapter.getList();
                for (TeamMemberEntity entity : sortLists) {
                    if (entity.isCheck()) {
                        Constant.delMember.add(entity);
                    }
                }
                setResult(10003);
                finish();
            } else {   //转让群主
                // In transfer mode the new owner is the adapter's current selection: getName
                // supplies the prompt and getAccid the request. The request is sent only when the
                // dialog's sure callback fires.
                final ChangeOwnerDialog dialog = new ChangeOwnerDialog(ChangeOwnerActivity.this);
                dialog.setText("是否确认将群主转移给 "+adapter.getName()+"?");
                dialog.setDialogSureInterface(new DialogSureInterface() {
                    @Override
                    public void sure() {
                        goChange();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    };

    /**
     * 转移群主
     */
    private void goChange() {
        // The call is bound to DESTROY, so it is dropped if the activity goes away first. The
        // server's errmsg is toasted whatever the errcode, and the screen stays open afterwards.
        RetrofitApiFactory.createApi(MsgApi.class).changeOwner(sessionId, adapter.getAccid(), type).compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Toasts.showShort(getApplicationContext(), ex.getMessage());
                    }
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onNext(BaseData baseData) {
                        Toasts.showShort(getApplicationContext(), baseData.geterrmsg());
                    }
                });


    }

    /**
     * 请求数据
     */
    private void goRequest() {
        RetrofitApiFactory.createApi(MsgApi.class).getTeamMember(sessionId).compose(this.<BaseData<List<TeamMemberEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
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
                    public void onNext(BaseData<List<TeamMemberEntity>> listBaseData) {
                        // Only errcode 0 with non-null data updates the list; any other reply
                        // leaves the previous list in place without showing a message.
                        if (listBaseData.geterrcode() == 0) {
                            if (listBaseData.getData() != null) {
                                sortLists = filledData(listBaseData.getData());
                                // filledData returns a fresh list, so sorting does not reorder the
                                // list held by the response.
                                Collections.sort(sortLists, new PinyinComparator());
                                adapter.setList(sortLists);
                            }
                        }
                    }
                });

    }

    /**
     * 更改数据
     */
    private List<TeamMemberEntity> filledData(List<TeamMemberEntity> lists) {
        // Builds new entities that copy the nickname, uid, head URL, accid and administrator flag,
        // reset the check box to false, and add a sort letter taken from the nickname's pinyin.
        // For example, a nickname whose pinyin begins with "w" gets "W".
        List<TeamMemberEntity> mSortList = new ArrayList<>();
        for (TeamMemberEntity entity : lists) {
            TeamMemberEntity sortModel = new TeamMemberEntity();
            sortModel.setNick_name(entity.getNick_name());
            sortModel.setUid(entity.getUid());
            sortModel.setCheck(false);
            sortModel.setHead_url(entity.getHead_url());
            sortModel.setAccid(entity.getAccid());
            sortModel.setAdministrator(entity.getAdministrator());
            String pinyin = characterParser.getSelling(sortModel.getNick_name());
            // An empty pinyin gives "#". A pinyin starting with "z" gives "Z", and one starting
            // with a digit gives "#".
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

    /**
     * 初始化侧边栏
     */
    private void initSideBar() {
        characterParser = new CharacterParser();
        sortLists = new ArrayList<>();

        sideBar.setOnTouchingLetterChangedListener(new NewSideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection returns -1 when no member has that letter, and the list
                // then stays where it is; otherwise the list jumps to the row one past the
                // returned position.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvContact.setSelection(position + 1);
                }

                // While a finger is on the bar it widens to 150 dp, and onTouchingLetterAfter sets
                // it back to 30 dp.
                ViewGroup.LayoutParams lp = sideBar.getLayoutParams();
                lp.width = DensityUtil.dip2px(getApplicationContext(), 150);
                sideBar.setLayoutParams(lp);
            }

            @Override
            public void onTouchingLetterAfter() {
                ViewGroup.LayoutParams lp = sideBar.getLayoutParams();
                lp.width = DensityUtil.dip2px(getApplicationContext(), 30);
                sideBar.setLayoutParams(lp);
            }
        });

        // The adapter starts with the same, still empty, sortLists list; goRequest later hands it
        // a new list through setList.
        adapter = new ChangeOwnerAdapter(sortLists);
        adapter.setOne(isOne);
        lvContact.setAdapter(adapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The search icon shows only while the trimmed input is empty; typing does not filter the
        // list here.
        if (Strings.isNull(etSelect.getText().toString().trim())) {   //输入框为空
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
