/*
 * Shows a team's notice and, when the intent allows it, lets the user edit and save it. initUI
 * reads sessionId and the isEdit flag from the intent, locks the text field in read-only mode, and
 * then calls requestInform, which fills the author's avatar, name, update time and notice text.
 * The save button's listener rejects empty text and otherwise calls eidtInform, which closes the
 * screen when the server reports success. Both requests use the shared sessionId, run on the io
 * scheduler, deliver their results on the main thread and are unsubscribed when the activity is
 * destroyed.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.DateUtil;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.msg.MsgApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.msg.QueryTeamInformEntity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.widget.MLoadingDialog;
import com.trello.rxlifecycle.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamInformActivity extends BaseActivity {

    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.tiele_title)
    TextView tieleTitle;
    @Bind(R.id.im_team_pic)
    ImageView imTeamPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_inform)
    EditText tvInform;
    @Bind(R.id.im_edit)
    ImageView imEdit;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.title_enter)
    TextView titleEnter;
    /**
     * Read from the "sessionId" extra in initUI before either request is made; if the extra is
     * missing it is null and is passed to both API calls as is.
     */
    private String sessionId;
    /**
     * Stays false unless the intent carries isEdit=true, so the screen is read-only by default.
     */
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_inform);
    }

    @Override
    protected void initUI() {
        tieleTitle.setText("群公告");
        sessionId = getIntent().getStringExtra("sessionId");
        // The save button's listener is a field initializer, so it is already non-null here even
        // though it is declared further down.
        setRightTitle("保存", onClickListener);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // Read-only mode hides the edit icon and titleEnter. It also clears both focus flags, so
        // the EditText can't take focus by touch or keyboard and the notice can't be typed into.
        if (!isEdit) {
            titleEnter.setVisibility(View.GONE);
            tvInform.setFocusable(false);
            tvInform.setFocusableInTouchMode(false);
            imEdit.setVisibility(View.GONE);
        }
        requestInform();
    }

    private void requestInform() {
        // The loading dialog is dismissed in onError or onCompleted, whichever ends the stream.
        MLoadingDialog.show(this, "正在加载");
        // subscribeOn(io) moves the network call off the main thread, and observeOn(main) lets
        // onNext touch views. bindUntilEvent(DESTROY) cuts off callbacks once the activity is
        // destroyed.
        RetrofitApiFactory.createApi(MsgApi.class).queryTeamInform(sessionId)
                .compose(this.<BaseData<QueryTeamInformEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ReSubscriber<BaseData<QueryTeamInformEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Toasts.showShort(getApplicationContext(), ex.getMessage());
                        MLoadingDialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        MLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseData<QueryTeamInformEntity> result) {
                        // The server message is toasted for every response, before the error code
                        // is checked.
                        Toasts.showShort(getApplicationContext(), result.geterrmsg());
                        try {
                            // The views are filled only when errcode is 0 and data is non-null.
                            // Any exception thrown while filling them is caught below and dropped,
                            // so fields set before the throw stay as they are.
                            if (result.geterrcode() == 0) {
                                if (result.getData() != null) {
                                    GlideShowImageUtils.displayCircleNetImage(getApplicationContext(), result.getData().getHead_url(), imTeamPic, R.mipmap.head);
                                    // With no content, the rlTop block holding name and time is
                                    // hidden and the field shows a placeholder hint. Otherwise the
                                    // text, author name and formatted update time are filled.
                                    if (TextUtils.isEmpty(result.getData().getContent())) {
                                        rlTop.setVisibility(View.GONE);
                                        tvInform.setHint("暂无公告");
                                    } else {
                                        tvInform.setText(result.getData().getContent());
                                        tvName.setText(result.getData().getName());
                                        tvTime.setText(DateUtil.formatDateTime(Long.valueOf(result.getData().getUpdate_time())));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }


                    }
                });
    }

    /**
     * The emptiness check does not trim, so text of only spaces counts as non-empty and is sent to
     * the server.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(tvInform.getText().toString())) {
                Toasts.showShort(getApplicationContext(), "请输入公告");
            } else {
                eidtInform(tvInform.getText().toString());
            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }

    /**
     * back_layout is the only id bound to this handler, so the switch has one case, which closes
     * the screen.
     */
    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }

    /**
     * Unlike requestInform, no loading dialog is shown. errcode 0 toasts the message and finishes
     * the screen. errcode 10000 toasts and stays open. Any other code shows nothing, and errors
     * toast the exception message.
     */
    private void eidtInform(String content) {
        RetrofitApiFactory.createApi(MsgApi.class).editInform(sessionId, content)
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Toasts.showShort(getApplicationContext(), ex.getMessage());

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData result) {
                        if (result.geterrcode() == 0) {
                            Toasts.showShort(getApplicationContext(), result.geterrmsg());
                            finish();
                        }
                        if (result.geterrcode() == 10000) {
                            Toasts.showShort(getApplicationContext(), result.geterrmsg());
                        }
                    }
                });

    }
}
