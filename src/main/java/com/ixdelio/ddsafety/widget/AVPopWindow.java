/*
 * Bottom popup that offers audio and video choices plus a cancel row. The constructor inflates the
 * layout, wires the three rows, and sets full width, wrap-content height, focus, an animation and
 * a translucent background. openPopWindow then shows it at the bottom edge. Audio and video taps
 * go to the listener given to setAvClickListener as codes 1 and 2, and they leave the popup open.
 */
package com.ixdelio.ddsafety.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixdelio.ddsafety.R;

import java.io.Serializable;

public class AVPopWindow extends PopupWindow implements Serializable {

    private View mView;
    private static final String TAG = "FinishProjectPopupWindows";

    public RelativeLayout btnAudio;
    public RelativeLayout btnVideo;
    public RelativeLayout btnCancel;
    private AVClickListener avClickListener;

    /**
     * setAvClickListener must be called before the user can tap audio or video, because both
     * handlers call the listener directly when tapped.
     */
    public AVPopWindow(final Activity context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.layout_av_window, null);
        btnAudio = (RelativeLayout) mView.findViewById(R.id.rl_audio);
        btnVideo = (RelativeLayout) mView.findViewById(R.id.rl_video);
        btnCancel = (RelativeLayout) mView.findViewById(R.id.rl_cancle);
        //取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });

        btnAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Audio reports type 1 and video reports type 2. Neither closes the popup, so the
                // listener decides whether to dismiss it.
                avClickListener.click(1);
            }
        });

        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avClickListener.click(2);
            }
        });

        // 设置View
        this.setContentView(mView);
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口可获得焦点
        this.setFocusable(true);
        // 设置弹出窗口动画
        this.setAnimationStyle(R.style.AV_Anim);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Shows the popup pinned to the bottom with zero offsets. The width is already match-parent,
     * so it spans the screen.
     */
    public void openPopWindow() {
        AVPopWindow.this.showAtLocation(mView, Gravity.BOTTOM, 0, 0);

    }

    public void setAvClickListener(AVClickListener avClickListener) {
        this.avClickListener = avClickListener;
    }

    public interface AVClickListener {
        void click(int type);
    }
}
