/*
 * Keeps ar's single boolean in a private SharedPreferences file named after this class, under the
 * key "b". a() tells "never written" apart from a stored false by returning null when the key is
 * absent. a(ar) writes the flag synchronously.
 */
package com.welbelio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes ar in the app's private preferences.
 */
public final class aq {
    private static final String KEY = "b";

    private final SharedPreferences prefs;

    public aq(Context context) {
        prefs = context.getSharedPreferences(aq.class.getName(), Context.MODE_PRIVATE);
    }

    /** The stored config, or null if none was ever written. */
    public ar a() {
        if (!prefs.contains(KEY)) {
            return null;
        }
        // The false default is never used, because the key was checked just above.
        return new ar(prefs.getBoolean(KEY, false));
    }

    /** Writes the config at once (the caller holds a lock around its read and write). */
    public void a(ar config) {
        // commit writes before returning, unlike apply, so a read that follows in the same process
        // sees the new value.
        prefs.edit().putBoolean(KEY, config.b()).commit();
    }
}
