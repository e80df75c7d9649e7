package com.ixdelio.ddsafety.ui.msg.avchat;

/**
 * Each method takes no arguments and returns nothing, so implementers keep their own state for
 * toggles such as speaker, mute and recording.
 */
public interface AVChatUIListener {

    /*******************************
     * 呼叫方挂断  被叫方拒绝  挂断   接听
     ******************************/

    // 主动方挂断
    void onHangUp();

    // 接收方已经接听
    void onReceive();

    // 接收方拒绝
    void onRefuse();

    /*******************************
     * 切换音视频
     ******************************/

    //音频切视频
    void audioSwitchVideo();

    //视频切音频
    void videoSwitchAudio();



    /*****视频部分****/

    // 切换前后摄像头
    void switchCamera();

    // 关闭摄像头
    void closeCamera();


    /*****音频部分****/

    // 切换扬声器
    void toggleSpeaker();

    // 禁麦
    void toggleMute();

    // 录制
    void toggleRecord();

}
