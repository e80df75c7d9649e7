/*
 * Holds one static check, n, which tells whether the calling process is the app's main process. It
 * finds its own pid among the running app processes and compares that process's name with the
 * package name.
 */
package com.welbelio;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Which process the app runs in: ac makes its check only in the app's main process.
 */
public final class n {
    private n() {
    }

    /**
     * 1 in the app's main process (the one named after the package), 0 in any other or when the
     * process can't be found.
     */
    public static int n(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null process list counts the same as "not the main
        // process".
        if (am == null || am.getRunningAppProcesses() == null) {
            return 0;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Example: a secondary process named with a ":" suffix after the package name is not
            // equal to the package name, so it gives 0.
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName) ? 1 : 0;
            }
        }
        return 0;
    }
}
