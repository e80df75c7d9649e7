/*
 * Stores and reads single values in one private SharedPreferences file; the put method picks the
 * typed setter from the value's runtime class.
 */
package com.ixdelio.ddsafety.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdelio.ddsafety.ui.MApplication;

/**
 * SharedPreferences 缓存，值的类型由写入时决定
 */
public class PrefCache {
    private static final String NAME = "ddsafety_cache";

    private static SharedPreferences prefs() {
        return MApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // Only Boolean, Long and Integer keep their type. A Float, Double or any other object is
        // stored as its toString() text, and null removes the key. Example: putData("k", 1.5f)
        // stores "1.5", and getData("k", 0f) then returns the String "1.5".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object getData(String key, Object defValue) {
        // Reads through getAll() so a stored value of any type comes back as is, with no typed
        // getter that could throw ClassCastException.
        Object value = prefs().getAll().get(key);
        return value == null ? defValue : value;
    }

    public static void removeData(String key) {
        prefs().edit().remove(key).apply();
    }
}
