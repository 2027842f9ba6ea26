// Stand-in for org.fenvavia.ngn.utils.NgnStringUtils (SIP engine, not served): only the members this app calls.
package org.fenvavia.ngn.utils;

public class NgnStringUtils {
    public static String emptyValue() {
        return "";
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            return isNullOrEmpty(value) ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        try {
            return isNullOrEmpty(value) ? defaultValue : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
