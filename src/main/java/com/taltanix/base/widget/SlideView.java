/*
 * A list row that slides left to reveal a delete area on its right. setContentView puts the row's
 * own view on the left; the delete area (id holder, with a text of id delete) follows it. A
 * horizontal drag moves the row, and on release it snaps open (state 2) or closed (state 0);
 * the listener is told when a slide starts (1) and where it ended.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.taltanix.sdk.R;

public class SlideView extends LinearLayout {
    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    public interface SlideViewListener {
        void onSlideChanged(View view, int status);
    }

    private final FrameLayout contentHolder;
    private final FrameLayout holder;
    private final Scroller scroller;
    private final int holderWidth;
    private SlideViewListener listener;
    private float lastX;
    private float lastY;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        holderWidth = Math.round(120 * context.getResources().getDisplayMetrics().density);
        contentHolder = new FrameLayout(context);
        addView(contentHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        holder = new FrameLayout(context);
        holder.setId(R.id.holder);
        holder.setBackgroundColor(Color.RED);
        TextView deleteText = new TextView(context);
        deleteText.setId(R.id.delete);
        deleteText.setGravity(Gravity.CENTER);
        deleteText.setTextColor(Color.WHITE);
        holder.addView(deleteText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(holder, new LayoutParams(holderWidth, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        contentHolder.getLayoutParams().width = width;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width + holderWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        setMeasuredDimension(width, getMeasuredHeight());
    }

    public void setContentView(View view) {
        contentHolder.removeAllViews();
        contentHolder.addView(view);
    }

    public void setOnSlideListener(SlideViewListener listener) {
        this.listener = listener;
    }

    public void shrink() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    public void expand() {
        smoothScrollTo(holderWidth);
        notifyListener(SLIDE_STATUS_ON);
    }

    /**
     * Takes the touch events a ListViewCompat forwards to the row under the finger.
     */
    public void onRequireTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                notifyListener(SLIDE_STATUS_START_SCROLL);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                if (Math.abs(dx) > Math.abs(y - lastY)) {
                    int target = (int) Math.max(0, Math.min(holderWidth, getScrollX() - dx));
                    scrollTo(target, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = getScrollX() > holderWidth * 0.5f;
                smoothScrollTo(open ? holderWidth : 0);
                notifyListener(open ? SLIDE_STATUS_ON : SLIDE_STATUS_OFF);
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
    }

    private void notifyListener(int status) {
        if (listener != null) {
            listener.onSlideChanged(this, status);
        }
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        scroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
