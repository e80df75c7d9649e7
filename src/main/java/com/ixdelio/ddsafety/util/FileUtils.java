/*
 * Holds the app's folder path on external storage and writes bitmaps there as JPEG files, under
 * names that never overwrite an existing file.
 */
package com.ixdelio.ddsafety.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's working folder on external storage, and saving bitmaps into it.
 */
public class FileUtils {

    /** The app's folder on external storage, ending with "/"; file names are appended to it. */
    public static String SDPATH = Environment.getExternalStorageDirectory().getPath() + "/DDSafety/";

    /**
     * Saves the bitmap as a JPEG named name + ".jpg" in {@link #SDPATH}, creating the folder if
     * needed. If that file exists already, "_1", "_2" ... is added to the name.
     *
     * @return the absolute path of the saved file, or null if bitmap is null or writing fails
     */
    public static String saveBitmap2(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(SDPATH);
        // mkdirs also creates missing parent folders; if the folder neither exists nor can be
        // made, nothing is written.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name + ".jpg");
        // For example, with a.jpg and a_1.jpg already present for name "a", the loop tries a_1.jpg
        // next and then settles on a_2.jpg.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "_" + i + ".jpg");
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The image is written as JPEG at quality 80; a false return from compress makes the
            // method return null.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path, including the early return, and a failure while
            // closing is ignored because the result is already decided.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
