/*
 * Calls ArrayList's protected removeRange through reflection to delete the elements from fromIndex
 * up to, but not including, toIndex.
 */
package com.ixdelio.ddsafety.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ListUtils {
    @SuppressWarnings({"rawtypes"})
    public static <E> void removeRange(ArrayList<E> list, int fromIndex, int toIndex) {
        Class c = null;
        Method m = null;
        try {
            c = Class.forName("java.util.ArrayList");
            m = c.getDeclaredMethod("removeRange", int.class, int.class);
            m.setAccessible(true);
            // Example: on [a, b, c, d], removeRange(list, 1, 3) leaves [a, d].
            m.invoke(list, fromIndex, toIndex);

        } catch (ClassNotFoundException | NoSuchMethodException
                | SecurityException | IllegalAccessException
                | IllegalArgumentException | InvocationTargetException e) {
            // The caught failures, including bad indexes that arrive wrapped in
            // InvocationTargetException, are only printed, so the caller gets no signal of them.
            e.printStackTrace();
        }
    }
}
