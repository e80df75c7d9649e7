// Stand-in for the com.hy.libs utility library, which no registry serves: only the members this app calls.
package com.hy.libs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date formatting and parsing in the device's default time zone. */
public final class DateUtil {

    /** Pattern used by {@link #formatDateTime(long)}. */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    private DateUtil() {
    }

    /** Formats epoch milliseconds with the given SimpleDateFormat pattern. */
    public static String formatDateTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Formats epoch milliseconds as "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(long millis) {
        return formatDateTime(millis, DEFAULT_PATTERN);
    }

    /**
     * Parses a dot-separated date without zero padding, e.g. "2017.3.5" or "2017.12.25", to
     * midnight of that day. Returns null when the text is null or not such a date.
     */
    public static Date strToDateDorp(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy.M.d", Locale.getDefault());
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
