/*
 * Screen where the user types a message and sends it through ContactsApi, either to one account or
 * to a list of numbers picked on the phone-contacts screen. initUI reads the target from the
 * intent. Tapping the send title uses the same isContacts flag to choose between goApplyFri2 and
 * goRequest. Both calls show progress, run the request on the io scheduler and deliver the reply
 * on the main thread. On errcode 0 they call the app manager's finishAllActivity with
 * MainActivity.class and then close this screen.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hy.libs.utils.ResourceUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.contacts.ContactsApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.MainActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IdentifyActivity extends BaseActivity {
    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.tiele_title)
    TextView tieleTitle;
    @Bind(R.id.title_enter)
    TextView titleEnter;
    @Bind(R.id.et_msg)
    EditText etMsg;
    private String accid;
    /**
     * Filled only on the contacts path. On the single-account path it stays empty, and on the
     * contacts path accid stays null.
     */
    List<String> members = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fri_identify);
    }

    @Override
    protected void initUI() {
        tieleTitle.setText(ResourceUtils.getString(getApplicationContext(), R.string.tv_fri_identify));
        titleEnter.setTextColor(ResourceUtils.getColor(getApplicationContext(), R.color.orange_normal));
        titleEnter.setVisibility(View.VISIBLE);
        titleEnter.setText("发送");

        // The "isContacts" extra decides how "accid" is read: as a string list added to members,
        // or as a single string kept in accid. The Send handler checks the same flag, so the two
        // must agree.
        if(getIntent().getBooleanExtra("isContacts",false)){
            // When isContacts is true the caller must put a string list under accid, as
            // LocalContactsActivity does. A missing list would make addAll throw
            // NullPointerException.
            members.addAll(getIntent().getStringArrayListExtra("accid"));

        }else {
            accid = getIntent().getStringExtra("accid");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }

    @OnClick({R.id.back_layout, R.id.title_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;

            case R.id.title_enter:
                // An empty message sends nothing and shows no feedback.
                if(!TextUtils.isEmpty(etMsg.getText().toString())){
                    if(getIntent().getBooleanExtra("isContacts",false)){
                        goApplyFri2(etMsg.getText().toString());
                    }else {
                        goRequest(etMsg.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Sends the request for the single account in accid. The subscription is bound to DESTROY, so
     * a reply arriving after the screen is gone is dropped.
     */
    private void goRequest(String message) {
        showProgress("");
        RetrofitApiFactory.createApi(ContactsApi.class).goApplyFri(accid, message)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ReSubscriber<BaseData>() {

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        // The server's errmsg is shown on every reply, success or not. Only
                        // errcode 0 closes screens.
                        showError(baseData.geterrmsg());
                        if(baseData.geterrcode() == 0){
                            MApplication.getInstance().appManager.finishAllActivity(MainActivity.class);
                            finish();
                        }
                    }
                });
    }

    /**
     * Same flow as goRequest, but the whole members list goes out in one call. This subscription
     * is also bound to DESTROY.
     */
    private void goApplyFri2(String message) {
        showProgress("");
        // subscribeOn affects the source call wherever it sits in the chain, so the request runs
        // on io while onNext and onError run on the main thread.
        RetrofitApiFactory.createApi(ContactsApi.class).goApplyFri2(members, message)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ReSubscriber<BaseData>() {

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        // As in goRequest, the message is shown first, and the screens close only
                        // on errcode 0.
                        showError(baseData.geterrmsg());
                        if(baseData.geterrcode() == 0){
                            MApplication.getInstance().appManager.finishAllActivity(MainActivity.class);
                            finish();
                        }
                    }
                });
    }
}
