/*
 * Call screen that shows the other account and whether the call is outgoing or incoming, and lets
 * the user answer, refuse or hang up. launch puts the AVChatData and a source code into the
 * intent. initData reads them back, fillData draws the account, state text and answer/refuse
 * buttons, and the button handlers change the state text or finish. AVChatProfile's chatting flag
 * is set in onCreate and cleared in onDestroy, so it stays true from creation until the activity
 * is destroyed.
 */
package com.ixdelio.ddsafety.ui.msg.avchat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.avchat.AVChatProfile;
import com.ixdelio.ddsafety.ui.msg.avchat.AVChatUIListener;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * Stand-in for the call screen: a real audio/video call needs NetEase's call service and a
 * device's camera and microphone, which can't be had here. It shows who the call is with and
 * its state, and answers, refuses or hangs up; the other controls only keep their toggles.
 */
public class AVChatActivity extends BaseActivity implements AVChatUIListener {
    /**
     * Extra keys shared by launch, which writes them, and initData, which reads them.
     */
    private static final String KEY_CALL = "KEY_CALL_DATA";
    private static final String KEY_SOURCE = "KEY_SOURCE";
    /** source: the user calls someone (other values: an incoming call). */
    public static final int FROM_INTERNAL = 1;

    private AVChatData data;
    private boolean outgoing;
    /**
     * Call options start as video with the front camera on, and with speaker, mute and recording
     * off.
     */
    private boolean video = true, frontCamera = true, cameraOn = true, speaker, mute, recording;
    private TextView tvState;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as a
     * service or a receiver.
     */
    public static void launch(Context context, AVChatData data, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_CALL, data);
        intent.putExtra(KEY_SOURCE, source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AVChatProfile.getInstance().setAVChatting(true);
        setContentView(R.layout.activity_avchat);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AVChatProfile.getInstance().setAVChatting(false);
    }

    @Override
    protected void initUI() {
        tvState = (TextView) findViewById(R.id.tv_avchat_state);
        findViewById(R.id.btn_avchat_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHangUp();
            }
        });
        findViewById(R.id.btn_avchat_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReceive();
            }
        });
        findViewById(R.id.btn_avchat_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefuse();
            }
        });
    }

    @Override
    protected void initData() {
        data = (AVChatData) getIntent().getSerializableExtra(KEY_CALL);
        // A missing source falls back to FROM_INTERNAL, so only an explicit other value marks the
        // call as incoming.
        outgoing = getIntent().getIntExtra(KEY_SOURCE, FROM_INTERNAL) == FROM_INTERNAL;
    }

    @Override
    protected void fillData() {
        ((TextView) findViewById(R.id.tv_avchat_account)).setText(data != null ? data.getAccount() : "");
        // Outgoing calls show the calling text and hide answer and refuse; incoming calls show the
        // incoming text and both buttons.
        tvState.setText(outgoing ? R.string.avchat_calling : R.string.avchat_incoming);
        findViewById(R.id.btn_avchat_receive).setVisibility(outgoing ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_avchat_refuse).setVisibility(outgoing ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onHangUp() {
        // Finishing leads to onDestroy, which clears the chatting flag.
        finish();
    }

    @Override
    public void onReceive() {
        // Answering keeps the screen open with the no-service text and leaves only hang-up to
        // close it.
        tvState.setText(R.string.avchat_no_service);
        findViewById(R.id.btn_avchat_receive).setVisibility(View.GONE);
        findViewById(R.id.btn_avchat_refuse).setVisibility(View.GONE);
    }

    @Override
    public void onRefuse() {
        // Refusing ends the screen the same way as hanging up.
        finish();
    }

    @Override
    public void audioSwitchVideo() {
        video = true;
    }

    @Override
    public void videoSwitchAudio() {
        video = false;
    }

    @Override
    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    @Override
    public void closeCamera() {
        cameraOn = false;
    }

    @Override
    public void toggleSpeaker() {
        speaker = !speaker;
    }

    @Override
    public void toggleMute() {
        mute = !mute;
    }

    @Override
    public void toggleRecord() {
        recording = !recording;
    }
}
