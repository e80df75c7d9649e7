/*
 * Keeps a process-wide in-call flag and opens the call screen once the main task has finished
 * launching. getInstance returns one shared instance built lazily by the holder class.
 * launchActivity posts a check on the shared handler after 200 ms and, while DemoCache reports the
 * main task is still launching, posts another, calling AVChatActivity.launch once it is not.
 */
package com.ixdelio.ddsafety.ui.msg.avchat;

import com.ixdelio.ddsafety.ui.msg.avchat.activity.AVChatActivity;
import com.ixdelio.ddsafety.ui.msg.session.DemoCache;
import com.netease.nim.uikit.common.framework.infra.Handlers;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * 音视频通话状态及通话界面启动
 */
public class AVChatProfile {
    private final String TAG = "AVChatProfile";

    /**
     * Changes only through setAVChatting; nothing in this class sets it.
     */
    private boolean isAVChatting = false;

    public AVChatProfile() {
    }

    /**
     * The JVM initializes this class on the first getInstance call, and only once.
     */
    private static class InstanceHolder {
        public final static AVChatProfile instance = new AVChatProfile();
    }

    public static AVChatProfile getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }

    public void setAVChatting(boolean isAVChatting) {
        this.isAVChatting = isAVChatting;
    }

    /**
     * 启动呼叫或接听界面的方法
     *
     * @param data             通话数据
     * @param source           是否为自己呼叫别人
     */
    public void launchActivity(final AVChatData data, final int source) {
        //延时启动
        Runnable launchRunnable = new Runnable() {
            @Override
            public void run() {
                if (!DemoCache.isMainTaskLaunching()) {
                    AVChatActivity.launch(DemoCache.getContext(), data, source);
                } else {
                    // Schedules another 200 ms wait instead of blocking, so the check repeats
                    // until it passes, with no retry limit.
                    launchActivity(data, source);
                }
            }
        };

        Handlers.sharedHandler(DemoCache.getContext()).postDelayed(launchRunnable, 200);
    }

}
