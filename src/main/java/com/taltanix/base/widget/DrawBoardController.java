/*
 * Paints on a copy of a picture shown by a DrawingBoardView. The brush is a bitmap: the pen stamps
 * its shape in the brush colour along the finger's path, the eraser stamps the original picture
 * back. getBitmap returns the painted picture.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;

public class DrawBoardController {
    private final Bitmap original;
    private final Bitmap bitmap;
    private final Canvas canvas;
    private final Paint brushPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawAttribute.DrawStatus status = DrawAttribute.DrawStatus.PEN_WATER;
    private Bitmap brush;
    private Bitmap brushMask;
    private float lastX;
    private float lastY;

    public DrawBoardController(Context context, DrawingBoardView view, Bitmap picture) {
        this.original = picture;
        this.bitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
        this.canvas = new Canvas(bitmap);
        eraserPaint.setShader(new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        view.attach(this, bitmap);
    }

    public void setBrush(DrawAttribute.DrawStatus status, Bitmap brush, int color) {
        this.status = status;
        this.brush = brush;
        this.brushMask = brush == null ? null : brush.extractAlpha();
        brushPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    void touchDown(float x, float y) {
        lastX = x;
        lastY = y;
        stamp(x, y);
    }

    void touchMove(float x, float y) {
        if (brush == null) {
            return;
        }
        float step = Math.max(1f, Math.min(brush.getWidth(), brush.getHeight()) / 4f);
        float dx = x - lastX;
        float dy = y - lastY;
        int steps = (int) (Math.hypot(dx, dy) / step);
        for (int i = 1; i <= steps; i++) {
            stamp(lastX + dx * i / steps, lastY + dy * i / steps);
        }
        if (steps > 0) {
            lastX = x;
            lastY = y;
        }
    }

    private void stamp(float x, float y) {
        if (brush == null) {
            return;
        }
        float left = x - brush.getWidth() / 2f;
        float top = y - brush.getHeight() / 2f;
        if (status == DrawAttribute.DrawStatus.PEN_ERASER) {
            // A mask takes its shader from its own corner; the shift lines the picture up again.
            Matrix shift = new Matrix();
            shift.setTranslate(-left, -top);
            eraserPaint.getShader().setLocalMatrix(shift);
            canvas.drawBitmap(brushMask, left, top, eraserPaint);
        } else {
            canvas.drawBitmap(brush, left, top, brushPaint);
        }
    }
}
