/*
 * Edits one text and saves it through MsgApi when the 保存 title button is tapped. The isSetRemark
 * extra decides both the title and which call onClick makes. The call runs on the io scheduler,
 * reports back on the main thread and is dropped when the activity is destroyed. The server's
 * errmsg is always shown, and the screen closes only on errcode 0.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.msg.MsgApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置好友备注（"isSetRemark" 为 true，"accId" 为好友，"remark" 为当前备注），
 * 或者自己在群（Constant.teamId）里的昵称
 */
public class SetRemarkActivity extends BaseActivity implements View.OnClickListener {
    private EditText etRemark;
    private boolean isSetRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_remark);
    }

    @Override
    protected void initUI() {
        // Read once and kept in a field, because onClick needs it again. A missing extra counts as
        // false, which means the group nickname path.
        isSetRemark = getIntent().getBooleanExtra("isSetRemark", false);
        setTitle(isSetRemark ? "设置备注" : "设置群昵称");
        setRightTitle("保存", this);
        etRemark = (EditText) findViewById(R.id.et_remark);
        // Only the remark path is prefilled; the group nickname field starts empty.
        if (isSetRemark) {
            etRemark.setText(getIntent().getStringExtra("remark"));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void fillData() {
    }

    @Override
    public void onClick(View v) {
        // The trimmed text is sent as it is, even when it is empty.
        String text = etRemark.getText().toString().trim();
        MsgApi api = RetrofitApiFactory.createApi(MsgApi.class);
        Observable<BaseData> call = isSetRemark ? api.updateAlias(getIntent().getStringExtra("accId"), text)
                : api.updataMyNick(Constant.teamId, text);
        showProgress("");
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so a late reply
        // never calls showError or finish on a screen that has gone.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseData data) {
                        showError(data.geterrmsg());
                        // A non-zero errcode keeps the screen open with the typed text, so it can
                        // be sent again.
                        if (data.geterrcode() == 0) {
                            finish();
                        }
                    }
                });
    }
}
