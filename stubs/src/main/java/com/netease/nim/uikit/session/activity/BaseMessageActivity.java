// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.session.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain chat screen: the session's last messages (shown through the registered view holders),
 * a text box with a send button, and the customization's buttons on the title bar. The messages
 * are reloaded whenever the screen comes back, and the session is marked read.
 */
public abstract class BaseMessageActivity extends AppCompatActivity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_CUSTOMIZATION = "customization";
    private static final int LIMIT = 100;

    protected String sessionId;
    private MsgAdapter adapter;
    private EditText input;

    protected abstract SessionTypeEnum getSessionType();

    /** Sets the title (the group's or the peer's name); runs whenever the screen comes back. */
    protected abstract void loadTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        findViewById(R.id.nim_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addButtons((SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION));
        RecyclerView list = (RecyclerView) findViewById(R.id.messageListView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter(list, new ArrayList<IMMessage>());
        list.setAdapter(adapter);
        input = (EditText) findViewById(R.id.editTextMessage);
        findViewById(R.id.buttonSendMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTitle();
        // Unlike the kit's chat screen, which listens for arriving messages, this stub reloads the
        // list only here and after a send. A message that arrives while the screen stays open
        // shows only once the screen is left and reopened, or the user sends one.
        loadMessages();
    }

    protected void setTitleText(String title) {
        ((TextView) findViewById(R.id.nim_title_text)).setText(title);
    }

    private void addButtons(SessionCustomization customization) {
        if (customization == null || customization.buttons == null) {
            return;
        }
        LinearLayout bar = (LinearLayout) findViewById(R.id.nim_title_options);
        for (final SessionCustomization.OptionsButton button : customization.buttons) {
            ImageView view = new ImageView(this);
            view.setImageResource(button.iconId);
            view.setPadding(16, 0, 16, 0);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.onClick(BaseMessageActivity.this, v, sessionId);
                }
            });
            bar.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private void loadMessages() {
        final MsgService service = NIMClient.getService(MsgService.class);
        service.queryMessageList(sessionId, getSessionType(), 0, LIMIT).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                adapter.setNewData(messages);
                if (!messages.isEmpty()) {
                    ((RecyclerView) findViewById(R.id.messageListView)).scrollToPosition(messages.size() - 1);
                }
                service.clearUnreadCount(sessionId, getSessionType());
                fetchSenders(messages);
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(BaseMessageActivity.this, "消息加载失败(" + code + ")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(BaseMessageActivity.this, "消息加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Brings the profiles (avatars) of senders not seen yet, then shows them. */
    private void fetchSenders(List<IMMessage> messages) {
        List<String> unknown = new ArrayList<>();
        for (IMMessage m : messages) {
            if (NimUserInfoCache.getInstance().getUserInfo(m.getFromAccount()) == null && !unknown.contains(m.getFromAccount())) {
                unknown.add(m.getFromAccount());
            }
        }
        if (unknown.isEmpty()) {
            return;
        }
        NIMClient.getService(UserService.class).fetchUserInfo(unknown).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> users) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void send() {
        final String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, getSessionType(), text);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                input.setText("");
                loadMessages();
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(BaseMessageActivity.this, "发送失败(" + code + ")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(BaseMessageActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
