/*
 * A ViewGroup that sizes itself and stretches the child with id accept_call_btn to fill it.
 * onMeasure works out the size, measures the children and looks up that child. onLayout then
 * places the child, so layout depends on a prior measure pass.
 */
package com.taltanix.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.taltanix.sdk.R;

public class AcceptCallWaveLayout extends ViewGroup {


    public AcceptCallWaveLayout(Context context) {
        this(context, null);
    }

    public AcceptCallWaveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcceptCallWaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 等于父容器宽和高中的较小的值
     */
    private int mWidth, mHeight;

    private WaveView waveView;


    /**
     * EXACTLY keeps the spec size. AT_MOST caps it at 500 px, so an 800 limit gives 500 and a 300
     * limit gives 300. UNSPECIFIED always gives 500.
     */
    private int measureSize(int size) {
        final int mode = MeasureSpec.getMode(size);
        final int specSize = MeasureSpec.getSize(size);
        int realSize;
        if (mode == MeasureSpec.EXACTLY) {
            realSize = specSize;

        } else if (mode == MeasureSpec.AT_MOST) {
            realSize = Math.min(500, specSize);
        } else {
            realSize = 500;
        }
        return realSize;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // waveView is found in onMeasure. The layout needs that child to exist, or waveView is
        // null.
        waveView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = measureSize(widthMeasureSpec);
        int h = measureSize(heightMeasureSpec);
        setMeasuredDimension(w, h);

        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // Both fields end up equal to the smaller measured side, so a 500×300 measure stores 300
        // in each.
        mWidth = mHeight = Math.min(mWidth, mHeight);


        // The children get the parent's original specs, not the reduced square size.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        waveView = findViewById(R.id.accept_call_btn);
    }
}
