/*
 * Input filter that lets through only printable ASCII (letters, digits and symbols, no spaces).
 */
package com.taltanix.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class NormalCharFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c > ' ' && c < 127) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        return changed ? kept.toString() : null;
    }
}
