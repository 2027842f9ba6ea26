// Stand-in for the watermark library's WaterMarkView (me.aurelion.x.ui.view.watermark, not served): only the members this app calls.
package me.aurelion.x.ui.view.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its text tiled and rotated over its area with the look set in WaterMarkManager.
 */
public class WaterMarkView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public WaterMarkView(Context context) {
        this(context, null);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text.isEmpty()) {
            return;
        }
        WaterMarkInfo info = WaterMarkManager.info;
        paint.setColor(info.textColor);
        paint.setTextSize(info.textSize);
        paint.setTextAlign(info.align);
        paint.setTypeface(info.textBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        canvas.save();
        canvas.rotate(info.degrees, getWidth() / 2f, getHeight() / 2f);
        float step = paint.measureText(text) + info.dx;
        int diagonal = (int) Math.hypot(getWidth(), getHeight());
        for (int y = -diagonal; y < diagonal * 2; y += info.dy) {
            for (float x = -diagonal; x < diagonal * 2; x += step) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }

    public void onDestroy() {
        text = "";
    }
}
