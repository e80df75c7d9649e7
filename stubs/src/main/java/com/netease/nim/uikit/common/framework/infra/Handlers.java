// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.common.framework.infra;

import android.content.Context;
import android.os.Handler;

public final class Handlers {
    private static Handler shared;

    private Handlers() {
    }

    /** One handler on the main thread, shared by its callers. */
    public static synchronized Handler sharedHandler(Context context) {
        if (shared == null || shared.getLooper() != context.getMainLooper()) {
            shared = new Handler(context.getMainLooper());
        }
        return shared;
    }
}
