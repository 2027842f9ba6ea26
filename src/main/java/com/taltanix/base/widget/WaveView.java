/*
 * A round picture (the caller's avatar or the answer button) with rings spreading out from it:
 * start() begins the animation, setColor sets the ring colour and setmCenterBitmap the picture in
 * the middle.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends AppCompatImageView {
    private static final long DURATION = 2000;
    private static final long SPEED = 500;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> ringStarts = new ArrayList<>();
    private Bitmap centerBitmap;
    private boolean running;
    private long lastRing;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(0x4579CE);
    }

    public void setColor(int color) {
        ringPaint.setColor(color);
    }

    public void setmCenterBitmap(Bitmap bitmap) {
        this.centerBitmap = bitmap;
        invalidate();
    }

    public void start() {
        if (!running) {
            running = true;
            lastRing = 0;
            invalidate();
        }
    }

    public void stop() {
        running = false;
        ringStarts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float innerRadius = maxRadius * 0.6f;
        if (running) {
            long now = System.currentTimeMillis();
            if (now - lastRing >= SPEED) {
                ringStarts.add(now);
                lastRing = now;
            }
            int baseAlpha = 0xFF;
            for (int i = ringStarts.size() - 1; i >= 0; i--) {
                float progress = (now - ringStarts.get(i)) / (float) DURATION;
                if (progress >= 1f) {
                    ringStarts.remove(i);
                    continue;
                }
                ringPaint.setAlpha((int) (baseAlpha * (1f - progress)));
                canvas.drawCircle(cx, cy, innerRadius + (maxRadius - innerRadius) * progress, ringPaint);
            }
            postInvalidateDelayed(16);
        }
        if (centerBitmap != null) {
            BitmapShader shader = new BitmapShader(centerBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = 2 * innerRadius / Math.min(centerBitmap.getWidth(), centerBitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(cx - centerBitmap.getWidth() * scale / 2, cy - centerBitmap.getHeight() * scale / 2);
            shader.setLocalMatrix(matrix);
            bitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, innerRadius, bitmapPaint);
        } else {
            super.onDraw(canvas);
        }
    }
}
