/*
 * Maps each character of a string to a pinyin initial. Characters below 128 are copied as they
 * are. Others go through initialOf, which encodes the character as GB2312 (or GBK), turns its two
 * bytes into an area-and-position code and looks that code up in the range table. Characters whose
 * encoding is not two bytes, or whose code lies outside the table, come back unchanged.
 */
package com.ixdelio.ddsafety.widget;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into pinyin initials, for sorting names by letter.
 * <p>
 * Each Chinese character of the GB2312 level-1 set (the 3755 common characters, which GB2312
 * orders by pinyin) becomes the lower-case first letter of its pinyin, found from the code-range
 * table below; for example "张三" gives "zs". Every other character (ASCII, digits, rare
 * characters) is kept as it is. Callers only use the first letter of the result.
 */
public class CharacterParser {

    /** Start of each letter's range, as (area - 160) * 100 + (position - 160); the last is the end. */
    private static final int[] RANGE_START = {
            1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635,
            3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * LETTERS[i] covers codes from RANGE_START[i] up to RANGE_START[i + 1], so there is one letter
     * fewer than there are range starts.
     */
    private static final char[] LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * @param chinese the text; null gives ""
     * @return the text with each common Chinese character replaced by its pinyin initial
     */
    public String getSelling(String chinese) {
        if (chinese == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(chinese.length());
        for (int i = 0; i < chinese.length(); i++) {
            char c = chinese.charAt(i);
            sb.append(c < 128 ? c : initialOf(c));
        }
        return sb.toString();
    }

    private static char initialOf(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            try {
                // GBK encodes every GB2312 character the same way
                bytes = String.valueOf(c).getBytes("GBK");
            } catch (UnsupportedEncodingException e2) {
                return c;
            }
        }
        // A character the charset cannot map encodes as a single replacement byte, so it fails
        // this check and is kept.
        if (bytes.length != 2) {
            return c;
        }
        // The & 0xFF turns each signed byte into 0 to 255 before 160 is taken off.
        int code = ((bytes[0] & 0xFF) - 160) * 100 + ((bytes[1] & 0xFF) - 160);
        if (code < RANGE_START[0] || code >= RANGE_START[RANGE_START.length - 1]) {
            return c;
        }
        // Scanning down from the highest start returns the first range the code reaches. For
        // example, code 2100 is below 2274 but at least 2078, so index 3 gives 'd'.
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= RANGE_START[i]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
