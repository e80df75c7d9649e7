/*
 * Shows one message passed in through the intent. initUI reads the serialized MessageEntity and
 * puts its content and title on screen. initData then creates the presenter and, depending on the
 * status, asks it to mark the mail. initData reads messageEntity, so it relies on initUI having
 * run first. The MsgDetailView callbacks have empty bodies here.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.hy.libs.utils.ResourceUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.msg.MessageListContract;
import com.ixdelio.ddsafety.data.entity.MessageEntity;
import com.ixdelio.ddsafety.presenter.msg.MessageListPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

/**
 *  * @描述 - 消息详情
 */

public class MailMessageDetailActivity extends BaseActivity implements MessageListContract.MsgDetailView {
    /**
     * Intent extra key under which the caller puts a Serializable MessageEntity; without it the
     * screen keeps the generic title and empty text, and no mark request is sent.
     */
    public static final String MESSAGE = "message";
    @Bind(R.id.tv_mail_detail)
    TextView tvMailDetail;

    private MessageEntity messageEntity;

    private MessageListPresenterImpl msgDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mail_message_detail);
    }

    @Override
    protected void initUI() {
        // The generic title is set first and only replaced by the message title when an entity
        // arrived.
        setTitle(ResourceUtils.getString(this, R.string.message_details));
        messageEntity = (MessageEntity) getIntent().getSerializableExtra(MESSAGE);
        if (messageEntity != null) {
            tvMailDetail.setText(messageEntity.getContent());
            setTitle(messageEntity.getTitle());
        }
    }

    @Override
    protected void initData() {
        basePresenter = msgDetailPresenter = new MessageListPresenterImpl(this);

        // mark the mail as read unless it already is
        if (messageEntity != null && messageEntity.getStatus() != 1) {
            msgDetailPresenter.markMail(messageEntity.getId());
        }

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showData(MessageEntity messages) {

    }
}
