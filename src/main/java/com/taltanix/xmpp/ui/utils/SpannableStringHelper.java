/*
 * Shows the face codes in chat text (such as "[微笑]") as their pictures, sized to the text and
 * centred on the line; codes without a picture stay text.
 */
package com.taltanix.xmpp.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

import com.taltanix.xmpp.ui.widget.CenteredImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableStringHelper {
    private static final SpannableStringHelper INSTANCE = new SpannableStringHelper();
    private static final Pattern FACE_CODE = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");
    private static final int FACE_SIZE_DP = 22;

    private SpannableStringHelper() {
    }

    public static SpannableStringHelper getInstance() {
        return INSTANCE;
    }

    public SpannableString getSpannableString(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = FACE_CODE.matcher(spannable);
        while (matcher.find()) {
            int icon = UiInitializer.getInstance().getFaceIcon(matcher.group());
            if (icon != 0) {
                spannable.setSpan(new CenteredImageSpan(faceDrawable(context, icon)), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * The text of one face, shown as its picture, for inserting into an input field.
     */
    public SpannableString getFaceSpannable(Context context, int icon, String code) {
        SpannableString spannable = new SpannableString(code);
        spannable.setSpan(new CenteredImageSpan(faceDrawable(context, icon)), 0, code.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private static Drawable faceDrawable(Context context, int icon) {
        Drawable drawable = ContextCompat.getDrawable(context, icon);
        int size = (int) (FACE_SIZE_DP * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
