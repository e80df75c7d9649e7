/*
 * Plays the media at the intent's "videoUrl" extra in a VideoView with a MediaController. initUI
 * finds the view and attaches the controller, initData (which needs that view) parses the URL and
 * starts playback, and onPause pauses it.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

/**
 * 播放视频或音频（mp4 / mp3），地址在 "videoUrl" 中
 */
public class VideoActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
    }

    @Override
    protected void initUI() {
        setTitle("播放");
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("videoUrl");
        // With no "videoUrl" extra nothing is loaded and the view stays empty.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    protected void fillData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
