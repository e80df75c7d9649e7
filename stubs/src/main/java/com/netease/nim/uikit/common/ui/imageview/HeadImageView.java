// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** An avatar: the image at a URL, or the default picture when there is none or it fails. */
public class HeadImageView extends ImageView {
    public static final int DEFAULT_AVATAR_THUMB_SIZE = 120;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unlike the kit's HeadImageView, which draws a round avatar, this stub extends a plain
     * ImageView and shows the image uncropped.
     */
    public void doLoadImage(String url, int defaultResId, int thumbSize) {
        if (TextUtils.isEmpty(url)) {
            Glide.clear(this);
            setImageResource(defaultResId);
            return;
        }
        Glide.with(getContext().getApplicationContext()).load(url).override(thumbSize, thumbSize)
                .placeholder(defaultResId).error(defaultResId).into(this);
    }
}
