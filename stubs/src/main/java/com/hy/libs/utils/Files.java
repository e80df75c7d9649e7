// Stand-in for the com.hy.libs utility library, which no registry serves: only the members this app calls.
package com.hy.libs.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/** File helpers. */
public final class Files {

    private Files() {
    }

    /**
     * A new file name made of the current time and a random part, e.g.
     * "20240105_142233_3f9a1c2e.jpg" for ext "jpg" (a leading dot in ext is accepted).
     */
    public static String getRandomFileName(String ext) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String random = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        String name = stamp + "_" + random;
        if (ext == null || ext.length() == 0) {
            return name;
        }
        return ext.startsWith(".") ? name + ext : name + "." + ext;
    }

    /**
     * Returns the File for path, creating missing parent directories and an empty file if none
     * exists yet. Creation failures are logged; the File is returned either way.
     */
    public static File makeFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Log.w("Files", "could not create directory " + parent);
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.w("Files", "could not create file " + file, e);
            }
        }
        return file;
    }
}
