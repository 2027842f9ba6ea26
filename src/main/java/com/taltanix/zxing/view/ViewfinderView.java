/*
 * Drawn over the camera preview of the capture screen: darkens everything outside the framing
 * square, marks its corners, moves a scan line down through it and shows the candidate points
 * ZXing reports while looking for a code.
 */
package com.taltanix.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import scan.support.camera.core.CameraManager;

public final class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 15L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF1E90FF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<ResultPoint> possibleResultPoints = new ArrayList<>();
    private int scanLineTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        if (manager == null) {
            return;
        }
        Rect frame = manager.getFramingRect();
        int width = getWidth();
        int height = getHeight();

        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        int cornerLength = (int) (20 * density);
        int cornerWidth = (int) (4 * density);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        if (scanLineTop < frame.top || scanLineTop >= frame.bottom - cornerWidth) {
            scanLineTop = frame.top;
        } else {
            scanLineTop += (int) (3 * density);
        }
        canvas.drawRect(frame.left + cornerWidth, scanLineTop, frame.right - cornerWidth, scanLineTop + density * 2, paint);

        List<ResultPoint> points;
        synchronized (this) {
            points = possibleResultPoints;
            if (!points.isEmpty()) {
                possibleResultPoints = new ArrayList<>();
            }
        }
        if (!points.isEmpty()) {
            paint.setColor(Color.YELLOW);
            for (ResultPoint point : points) {
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3 * density, paint);
            }
        }
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (this) {
            possibleResultPoints.add(point);
        }
    }
}
