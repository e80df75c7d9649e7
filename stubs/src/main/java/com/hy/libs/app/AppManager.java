// Stand-in for the com.hy.libs utility library, which no registry serves: only the members this app calls.
package com.hy.libs.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the stack of live activities (oldest first) so groups of them can be finished at once. */
public final class AppManager {

    private static AppManager instance;

    private final List<Activity> stack = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** Pushes the activity (once; adding it again is ignored). */
    public synchronized void addActivity(Activity activity) {
        if (activity != null && !stack.contains(activity)) {
            stack.add(activity);
        }
    }

    /** Removes the activity from the stack without finishing it (called from onDestroy). */
    public synchronized void destroyActivity(Activity activity) {
        stack.remove(activity);
    }

    /** Finishes and removes every live instance of cls. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : take(cls, true)) {
            finish(activity);
        }
    }

    /** Finishes and removes every activity. */
    public void finishAllActivity() {
        for (Activity activity : take(null, false)) {
            finish(activity);
        }
    }

    /** Finishes and removes every activity except instances of keep. */
    public void finishAllActivity(Class<?> keep) {
        for (Activity activity : take(keep, false)) {
            finish(activity);
        }
    }

    /**
     * Removes and returns, newest first, the activities whose class equals cls (match = true) or
     * does not equal it (match = false); cls null with match false selects all.
     */
    private synchronized List<Activity> take(Class<?> cls, boolean match) {
        List<Activity> taken = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            boolean same = cls != null && activity.getClass().equals(cls);
            if (same == match) {
                taken.add(stack.remove(i));
            }
        }
        return taken;
    }

    private static void finish(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
