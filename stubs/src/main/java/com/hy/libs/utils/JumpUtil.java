// Stand-in for the com.hy.libs utility library, which no registry serves: only the members this app calls.
package com.hy.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

/** Starts activities. From a non-Activity context the intent gets FLAG_ACTIVITY_NEW_TASK. */
public final class JumpUtil {

    private JumpUtil() {
    }

    public static void overlay(Context context, Class<?> target) {
        overlay(context, target, null);
    }

    public static void overlay(Context context, Class<?> target, Bundle bundle) {
        Activity activity = findActivity(context);
        Context starter = activity != null ? activity : context;
        Intent intent = new Intent(starter, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }

    public static void startForResult(Activity activity, Class<?> target, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The Activity behind a context (unwrapping ContextWrappers such as view contexts), or null. */
    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        return null;
    }
}
