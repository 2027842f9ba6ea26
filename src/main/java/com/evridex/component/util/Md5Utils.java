/*
 * Returns the lowercase hex MD5 digest of a string's bytes, always 32 characters, or an empty
 * string if hashing throws.
 */
package com.evridex.component.util;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                int i = (b & 0xFF);
                String s = Integer.toHexString(i);
                // Pads values below 16, so the byte 0x0A becomes "0a" rather than "a".
                if (s.length() < 2) {
                    s = "0" + s;

                }
                hex.append(s);
            }
            return hex.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
}
