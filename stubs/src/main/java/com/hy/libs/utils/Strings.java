// Stand-in for the com.hy.libs utility library, which no registry serves: only the members this app calls.
package com.hy.libs.utils;

import java.util.regex.Pattern;

/** String checks and formatting used by the app. */
public final class Strings {

    /** Mainland China mobile number: 11 digits, starting 13x-19x. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?(?:\\.[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?)*\\.[A-Za-z]{2,}$");

    private Strings() {
    }

    /** True for null or "" (callers trim first when blanks should count as empty). */
    public static boolean isNull(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isPhone(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    /**
     * Masks the middle of a phone number, keeping the first 3 and last 4 characters:
     * "13812345678" -> "138****5678". Values shorter than 8 characters are returned unchanged;
     * null gives "".
     */
    public static String phoneHideNumber(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 8) {
            return phone;
        }
        StringBuilder sb = new StringBuilder(phone.length());
        sb.append(phone, 0, 3);
        for (int i = 3; i < phone.length() - 4; i++) {
            sb.append('*');
        }
        sb.append(phone.substring(phone.length() - 4));
        return sb.toString();
    }
}
