// Stand-in for the com.hy.libs image-loading helpers, which no registry serves: only the members this app calls, built on Glide 3.7.0.
package com.hy.libs.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads images into ImageViews with Glide. url may be an http(s) URL or a local file path.
 * Loads for a finishing/destroyed Activity are skipped (Glide would throw).
 */
public final class GlideShowImageUtils {

    private GlideShowImageUtils() {
    }

    /** Loads url cropped to a circle; errorRes is shown while loading and when the load fails. */
    public static void displayCircleNetImage(Context context, String url, ImageView imageView, int errorRes) {
        RequestManager glide = glide(context);
        if (glide == null || imageView == null) {
            return;
        }
        glide.load(url)
                .placeholder(errorRes)
                .error(errorRes)
                .transform(new CircleTransformation(context))
                .dontAnimate()
                .into(imageView);
    }

    /** Loads url as is; errorRes is shown when the load fails. */
    public static void displayNetImage(Context context, String url, ImageView imageView, int errorRes) {
        RequestManager glide = glide(context);
        if (glide == null || imageView == null) {
            return;
        }
        glide.load(url)
                .error(errorRes)
                .dontAnimate()
                .into(imageView);
    }

    /** Loads a drawable resource, rounding its corners by radius pixels when radius > 0. */
    public static void displayResourceRadiusImage(Context context, int drawableRes, ImageView imageView, int radius, int errorRes) {
        RequestManager glide = glide(context);
        if (glide == null || imageView == null) {
            return;
        }
        if (radius > 0) {
            glide.load(drawableRes).error(errorRes).transform(new RoundCornerTransformation(context, radius)).dontAnimate().into(imageView);
        } else {
            glide.load(drawableRes).error(errorRes).dontAnimate().into(imageView);
        }
    }

    private static RequestManager glide(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return null;
            }
        }
        return Glide.with(context);
    }

    private static Bitmap obtain(BitmapPool pool, int width, int height) {
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return result;
    }

    /** Centre square of the source, drawn inside a circle. */
    static final class CircleTransformation extends BitmapTransformation {
        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int size = Math.min(source.getWidth(), source.getHeight());
            int dx = (source.getWidth() - size) / 2;
            int dy = (source.getHeight() - size) / 2;
            Bitmap result = obtain(pool, size, size);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setShader(shader);
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "com.hy.libs.glide.CircleTransformation";
        }
    }

    /** The whole source with rounded corners. */
    static final class RoundCornerTransformation extends BitmapTransformation {
        private final int radius;

        RoundCornerTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            Bitmap result = obtain(pool, source.getWidth(), source.getHeight());
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "com.hy.libs.glide.RoundCornerTransformation(" + radius + ")";
        }
    }
}
