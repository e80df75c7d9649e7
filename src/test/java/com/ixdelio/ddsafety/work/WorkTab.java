/*
 * Lets the work tests reach a tile's screen from the logged-in home activity.
 */
package com.ixdelio.ddsafety.work;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;

/** The work tab of the home screen, as a user reaches it. */
public final class WorkTab {
    private WorkTab() {
    }

    /** Taps the work tab, then the tile, and returns the screen the tile opened. */
    public static Activity open(Activity home, int tileId) throws ClassNotFoundException {
        home.findViewById(R.id.rb_work).performClick();
        // Idling after each tap runs the queued tab switch and click handling. Without it, views
        // or the started intent may not exist yet when the next step looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(tileId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return AppHarness.follow(home);
    }
}
