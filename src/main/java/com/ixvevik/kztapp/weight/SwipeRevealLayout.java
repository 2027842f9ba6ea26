/*
 * Row that slides sideways to reveal an action view. The first child is the secondary view (e.g. a
 * delete button) laid out at the right edge; the second child is the main view on top of it.
 * Dragging the main view left by more than half the secondary width, or flinging it, opens the
 * row; otherwise it springs back closed. The SwipeListener hears opened, closed and every slide
 * step; SwipeStateManager keeps its own state listener so that it can remember rows by id.
 */
package com.ixvevik.kztapp.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeRevealLayout extends ViewGroup {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    interface StateListener {
        void onStateChanged(SwipeRevealLayout view, boolean opened);
    }

    private final ViewDragHelper dragHelper;
    private SwipeListener swipeListener;
    private StateListener stateListener;
    private boolean lockDrag;
    private boolean opened;
    /**
     * Horizontal offset of the main view: 0 when closed, minus the secondary width when open.
     */
    private int mainLeft;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return !lockDrag && child == getMainView();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(-getRange(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getRange();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                mainLeft = left;
                if (swipeListener != null && getRange() > 0) {
                    swipeListener.onSlide(SwipeRevealLayout.this, -left / (float) getRange());
                }
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                boolean open = xvel < 0 || (xvel == 0 && -mainLeft > getRange() / 2);
                settle(open, true);
            }
        });
    }

    private View getMainView() {
        return getChildCount() > 1 ? getChildAt(1) : getChildAt(0);
    }

    private int getRange() {
        return getChildCount() > 1 ? getChildAt(0).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (getChildCount() > 1) {
            View secondary = getChildAt(0);
            secondary.layout(width - secondary.getMeasuredWidth(), 0, width, secondary.getMeasuredHeight());
        }
        mainLeft = opened ? -getRange() : 0;
        View main = getMainView();
        if (main != null) {
            main.layout(mainLeft, 0, mainLeft + Math.max(width, main.getMeasuredWidth()), main.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !lockDrag && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void settle(boolean open, boolean animate) {
        boolean changed = opened != open;
        opened = open;
        int target = open ? -getRange() : 0;
        View main = getMainView();
        if (main != null) {
            if (animate && dragHelper.smoothSlideViewTo(main, target, main.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                main.offsetLeftAndRight(target - main.getLeft());
                mainLeft = target;
            }
        }
        if (changed) {
            if (swipeListener != null) {
                if (open) {
                    swipeListener.onOpened(this);
                } else {
                    swipeListener.onClosed(this);
                }
            }
            if (stateListener != null) {
                stateListener.onStateChanged(this, open);
            }
        }
    }

    public void open(boolean animation) {
        settle(true, animation);
    }

    public void close(boolean animation) {
        settle(false, animation);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setLockDrag(boolean lock) {
        this.lockDrag = lock;
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }
}
