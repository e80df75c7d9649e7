/*
 * Loads a picked picture at reduced size in two decode passes: the first reads only its
 * dimensions, and the second decodes with a power-of-two sample size. The result is then rotated
 * by the angle that readDegree takes from the file's EXIF orientation tag. Everything is static
 * and keeps no state.
 */
package com.ixdelio.ddsafety.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Image helpers for pictures picked before upload.
 */
public class Bimp {
    /** Longest and shortest side a compressed picture may keep. */
    private static final int MAX_LONG_SIDE = 1280;
    private static final int MAX_SHORT_SIDE = 720;

    /**
     * Decodes the picture at path, subsampled by a power of two until it fits 1280 x 720 (either
     * orientation), and turned upright according to its EXIF orientation.
     *
     * @return the bitmap, or null if the file is missing or is not a decodable image
     */
    public static Bitmap compressImageFromFile(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // With inJustDecodeBounds set, the first pass returns no pixels and only fills outWidth
        // and outHeight; a size of zero or less means the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The long side is compared with 1280 and the short side with 720, so portrait and
        // landscape shots meet the same limit. For example, 4000 x 3000 gives 1000 x 750 at 4,
        // which is still over 720 on the short side, so sampleSize ends at 8 with 500 x 375.
        while (longSide / sampleSize > MAX_LONG_SIDE || shortSide / sampleSize > MAX_SHORT_SIDE) {
            sampleSize *= 2;
        }
        // inJustDecodeBounds must be turned off again, or the second pass would also return no
        // bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degree = readDegree(path);
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may hand back the same object, and recycling that would destroy the result,
        // so only a distinct source bitmap is freed.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored and transposed orientations fall to default and are treated as upright, as
            // is a file whose EXIF data cannot be read.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
