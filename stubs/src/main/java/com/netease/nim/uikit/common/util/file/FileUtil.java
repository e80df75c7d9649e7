// Stand-in for the NetEase NIM UIKit file helpers, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.common.util.file;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** File name helpers working on plain strings (paths or URLs). */
public final class FileUtil {

    private FileUtil() {
    }

    /** The text after the last '.', without the dot ("a/b.tar.gz" gives "gz"); "" if none. */
    public static String getExtensionName(String filename) {
        if (filename != null) {
            int dot = filename.lastIndexOf('.');
            if (dot > -1 && dot < filename.length() - 1) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

    /** The text after the last '/' ("http://h/x/a.pdf" gives "a.pdf"); the input if it has none. */
    public static String getFileNameFromPath(String filepath) {
        if (filepath != null) {
            int slash = filepath.lastIndexOf('/');
            if (slash > -1 && slash < filepath.length() - 1) {
                return filepath.substring(slash + 1);
            }
        }
        return filepath;
    }

    /** The MIME type for the extension of url, or null when it is not known. */
    public static String getMimeType(String url) {
        String ext = getExtensionName(url).toLowerCase(Locale.US);
        return ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    /** A size for people: "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
