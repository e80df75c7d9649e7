/*
 * Searches for a group by the number the user types and, on a successful reply, opens
 * ApplyJoinTeamActivity with the result. The create row opens CreateQunActivity instead. The text
 * watcher only toggles the search icon, and a request goes out only from the keyboard action
 * through goRequest. goRequest runs the call on the io scheduler, handles the reply on the main
 * thread and stops at DESTROY. There is no result list: one reply leads straight to the next
 * screen.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.contacts.ContactsApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.MyTeamEntity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * =====================================
 *
 * @Description : 添加新群
 * =====================================
 */

public class AddTeamActivity extends BaseActivity implements TextWatcher {


    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.tiele_title)
    TextView tieleTitle;
    @Bind(R.id.et_select)
    EditText etSelect;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.ll_creat)
    LinearLayout llCreat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_team);
    }

    @Override
    protected void initUI() {
        tieleTitle.setText("添加新群");
        etSelect.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The action is consumed only when a request was sent. Empty text returns false
                // with no toast, so the editor's default handling runs.
                boolean handled = false;

                if (!TextUtils.isEmpty( etSelect.getText().toString())) {

                    // The text is passed untrimmed, so leading or trailing spaces reach the
                    // search.
                    goRequest( etSelect.getText().toString());

                    handled = true;
                }

                return handled;
            }
        });
        etSelect.addTextChangedListener(this);
    }

    private void goRequest(String keyword) {

        Observable<BaseData<MyTeamEntity>> observable = RetrofitApiFactory.createApi(ContactsApi.class).goSearchTeam(keyword);

        observable.compose(this.<BaseData<MyTeamEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData<MyTeamEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {

                        Toasts.showShort(getApplicationContext(), ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<MyTeamEntity> listBaseData) {

                        // Only errcode 0 moves on, first showing the server's errmsg as a toast.
                        // Other codes show nothing.
                        if (listBaseData.geterrcode()==0){
                            Toasts.showShort(getApplicationContext(),listBaseData.geterrmsg());
                            Bundle bundle = new Bundle();
                            MyTeamEntity myTeamEntity = listBaseData.getData();
                            // Uses the same "team" and "isDteam" keys as AddDTeamActivity, but
                            // here the value is the whole MyTeamEntity and isDteam is false.
                            bundle.putSerializable("team", myTeamEntity);
                            bundle.putBoolean("isDteam",false);
                            // AddTeamActivity.this is needed because a plain this inside the
                            // anonymous subscriber would be the ReSubscriber.
                            JumpUtil.overlay(AddTeamActivity.this, ApplyJoinTeamActivity.class,bundle);
                        }

                    }
                });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }


    @OnClick({R.id.back_layout, R.id.ll_creat})
    public void onViewClicked(View view) {
        // Both bound rows arrive here, and their view id chooses between opening CreateQunActivity
        // and finishing.
        switch (view.getId()) {
            case R.id.ll_creat:
                JumpUtil.overlay(getApplicationContext(), CreateQunActivity.class);

                break;
            case R.id.back_layout:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Blank text after trimming shows the search icon, and any other text hides it. No request
        // is sent from here.
        if (Strings.isNull(etSelect.getText().toString().trim())){
            ivSelect.setVisibility(View.VISIBLE);
        }else {
            ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
