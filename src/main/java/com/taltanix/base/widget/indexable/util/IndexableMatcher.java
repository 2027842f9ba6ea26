/*
 * Matching of index letters: a value matches a keyword when it starts with it, ignoring case.
 */
package com.taltanix.base.widget.indexable.util;

import java.util.Locale;

public class IndexableMatcher {
    public static boolean matches(String value, String keyword) {
        if (value == null || keyword == null || keyword.length() > value.length()) {
            return false;
        }
        return value.toUpperCase(Locale.ROOT).startsWith(keyword.toUpperCase(Locale.ROOT));
    }
}
