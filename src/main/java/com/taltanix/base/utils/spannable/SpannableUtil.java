/*
 * Builds a SpannableStringBuilder that colors one character range of a string.
 */
package com.taltanix.base.utils.spannable;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public class SpannableUtil {


    /**
     * 只改变选中文本的颜色
     *
     * @param str   文本内容
     * @param start 选中的开始位置
     * @param end   选中的结束位置
     * @param color 选中文字的颜色
     */
    public static SpannableStringBuilder createColoredText(String str, int start, int end, @ColorInt int
            color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        // start and end must lie within str, or setSpan throws. EXCLUSIVE_INCLUSIVE also colors
        // text later inserted at end. For example, "Total: 42" with start 7 and end 9 colors "42".
        builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }


}
