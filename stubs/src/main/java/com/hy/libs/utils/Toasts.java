// Stand-in for the com.hy.libs utility library, which no registry serves: only the members this app calls.
package com.hy.libs.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows toasts; safe to call from any thread (off the main thread the toast is posted to it). */
public final class Toasts {

    private Toasts() {
    }

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1); null or empty messages are not shown. */
    public static void show(Context context, final String message, int duration) {
        if (context == null || message == null || message.length() == 0) {
            return;
        }
        Context app = context.getApplicationContext();
        final Context target = app != null ? app : context;
        final int length = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable showIt = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(target, message, length).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showIt.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showIt);
        }
    }
}
