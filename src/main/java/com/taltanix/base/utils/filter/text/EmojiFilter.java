/*
 * Rejects emoji input and caps total length for an EditText. Each edit is tested first character
 * by character, then against a regex. If it passes, it is trimmed so the field never exceeds
 * maxLength. A rejected edit shows a toast and returns an empty string, which discards the
 * insertion.
 */
package com.taltanix.base.utils.filter.text;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

import com.taltanix.base.utils.UiUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * function：EditView过滤Emoji表情输入，并限制最大长度
 * 用法：在EditView中：
 * setFilters(new InputFilter[]{new EmojiFilter(maxLength)});
 */
public class EmojiFilter implements InputFilter {

    private int maxLength;

    public EmojiFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Matches surrogate pairs in two high-surrogate ranges plus one BMP symbol range; the case
     * flags have no effect on these symbol ranges.
     */
    private Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The matcher scans only the inserted range start..end of source.
        Matcher emojiMatcher = emojiPattern.matcher(source.subSequence(start, end));
        Log.i("ZX", "Source1" + source.length() + "dest" + dest + "length" + dest.length());
        for ( int i = start;i < end;i++){
            int type = Character.getType(source.charAt(i));
            // Any surrogate half or OTHER_SYMBOL character in the inserted range rejects the
            // entire edit.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL ) {
                UiUtils.showCenterToast("不允许输入表情哦!");
                return "";
            }
        }
        if (emojiMatcher.find()) {
            UiUtils.showCenterToast("不允许输入表情哦!");
            return "";
        }
        // Compares the dest length outside the replaced span plus the inserted length against the
        // cap. For example, maxLength 10, 8 kept dest chars and inserted "abcd" gives 12, so "ab" is kept.
        int kept = dest.length() - (dend - dstart);
        if (((end - start) + kept) > maxLength) {

            Log.i("ZX", "Source2" + source.length() + "dest" + dest +  dest.length());
            if (kept < maxLength) {

                // The result is taken from the start of the inserted range and is sized to fill
                // exactly the remaining room.
                return source.subSequence(start, start + maxLength - kept);

            } else {
                UiUtils.showCenterToast("超过最大长度" + maxLength + "位了哦!");
                return "";
            }

        }

        return source.subSequence(start, end);
    }
}
