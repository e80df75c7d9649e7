/*
 * The banner library calls createView to make a page's ImageView and then UpdateUI to fill it. The
 * view is kept in a field between the two calls, and each image load goes through
 * GlideShowImageUtils.
 */
package com.ixdelio.ddsafety.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.banner.BannerEntity;

/**
 * One page of the work tab's banner: a full-size picture loaded from the banner's image_url
 * (default_error for a placeholder without one or a failed load).
 */
public class NetImageHolderView implements Holder<BannerEntity> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the picture to the page's full size, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerEntity data) {
        GlideShowImageUtils.displayNetImage(context, data.getImage_url(), imageView, R.mipmap.default_error);
    }
}
