/*
 * Answers whether a value holds content, treating null, a zero-length String, a zero-length array
 * of any element type, an empty Collection or Map, and an empty Android sparse array as empty;
 * every other value, including any non-null object of a type not checked here, counts as not
 * empty.
 */
package com.ixdelio.ddsafety.util;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * @Description: 辅助工具
 */
public class EmptyUtils {

    public static boolean isNotEmpty(Object obj) {
        if (obj == null) {
            return false;
        } else if ((obj instanceof String) && (obj.toString().length() == 0)) {
            return false;
        } else if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return false;
        } else if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return false;
        } else if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return false;
        } else if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return false;
        } else if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return false;
        } else if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return false;
        } else if (Build.VERSION.SDK_INT >= 18
                && obj instanceof SparseLongArray
                && ((SparseLongArray) obj).size() == 0) {
            return false;
        }
        return true;
    }
}
