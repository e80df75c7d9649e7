// Stand-in for the com.hy.libs utility library, which no registry serves: only the members this app calls.
package com.hy.libs.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as 32 hex characters. */
public final class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5() {
    }

    /**
     * MD5 of the UTF-8 bytes of text as 32 hex digits, lower case when lowerCase is true
     * (the app always passes true), upper case otherwise. Null gives null.
     */
    public static String MD5_32bit(String text, boolean lowerCase) throws NoSuchAlgorithmException {
        if (text == null) {
            return null;
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            out[2 * i] = HEX[(digest[i] >> 4) & 0x0f];
            out[2 * i + 1] = HEX[digest[i] & 0x0f];
        }
        String hex = new String(out);
        return lowerCase ? hex : hex.toUpperCase(java.util.Locale.US);
    }
}
