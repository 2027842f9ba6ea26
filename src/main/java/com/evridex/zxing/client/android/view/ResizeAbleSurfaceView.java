/*
 * A SurfaceView whose measured size can be pinned from code. resize stores a width and height,
 * fixes the surface buffer to the same size and requests a new layout, after which onMeasure
 * reports those values instead of what the parent allows.
 */
package com.evridex.zxing.client.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class ResizeAbleSurfaceView extends SurfaceView {
    /**
     * -1 marks an unset size; while either dimension is -1, normal measurement applies.
     */
    private int mWidth = -1;
    private int mHeight = -1;

    public ResizeAbleSurfaceView(Context context) {
        super(context);
    }

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (-1 == this.mWidth || -1 == this.mHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        this.setMeasuredDimension(this.mWidth, this.mHeight);
    }

    public void resize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
        this.getHolder().setFixedSize(width, height);
        this.requestLayout();
        this.invalidate();
    }
}
