// Stand-in for the com.hy.libs utility library, which no registry serves: only the members this app calls.
package com.hy.libs.utils;

import android.util.Log;

/** Logcat wrapper; null messages are logged as "null" instead of throwing. */
public final class Logs {

    private static final String DEFAULT_TAG = "Logs";

    private Logs() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }
}
