// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.common.framework.infra;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Handlers {
    private static Handler shared;

    /** A handler on the main thread, shared by the app. */
    public static synchronized Handler sharedHandler(Context context) {
        if (shared == null) {
            shared = new Handler(Looper.getMainLooper());
        }
        return shared;
    }
}
