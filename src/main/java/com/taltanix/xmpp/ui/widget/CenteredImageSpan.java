/*
 * Image span that centres its drawable vertically on the text line instead of resting it on the
 * baseline. getSize stretches the line's font metrics around the drawable's height and returns its
 * width; draw then moves the canvas so the drawable sits midway between the line's top and bottom.
 */
package com.taltanix.xmpp.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(@NonNull Drawable b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();

        // For example, top 0, bottom 80 and a bounds bottom of 60 give transY 10, leaving 10 above
        // and 10 below.
        int transY = top + (bottom - top - drawable.getBounds().bottom) / 2;

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // For example, font top -40 and bottom 10 give 50; a 60-high drawable gives half 30
            // and quarter 12, so ascent is -42 and descent 18, spanning exactly 60.
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int halfDrHeight = (rect.bottom - rect.top) / 2;
            int quarterFontHeight = fontHeight / 4;
            int descent = halfDrHeight - quarterFontHeight;

            // centre the drawable a quarter of the font height above the baseline
            fm.ascent = -(halfDrHeight + quarterFontHeight);
            fm.top = fm.ascent;
            fm.bottom = descent;
            fm.descent = descent;
        }
        // The width is the bounds' right edge, which equals the drawable width only when its
        // bounds start at 0.
        return rect.right;
    }
}
