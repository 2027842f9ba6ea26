/*
 * The surface a picture is drawn on: shows the bitmap the DrawBoardController paints into,
 * scaled to the view, and hands touches to the controller.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DrawingBoardView extends View {
    private Bitmap bitmap;
    private DrawBoardController controller;
    private final Rect target = new Rect();

    public DrawingBoardView(Context context) {
        super(context);
    }

    public DrawingBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void attach(DrawBoardController controller, Bitmap bitmap) {
        this.controller = controller;
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            target.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, target, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller == null || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        float x = event.getX() * bitmap.getWidth() / getWidth();
        float y = event.getY() * bitmap.getHeight() / getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                controller.touchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                controller.touchMove(x, y);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
