// Stand-in for the com.pickerview.lib picker library, which no registry serves: only the member this app calls.
package com.pickerview.lib;

import android.content.Context;

/** dp to px conversion. */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** dp converted to whole pixels for this display, rounded to nearest. */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }
}
