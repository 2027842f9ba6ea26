/*
 * A ListView with an A-Z index bar: while fast scroll is on, an IndexScroller is drawn over the
 * list's right edge for the adapter's sections and takes the touches on it; a fling shows it.
 */
package com.taltanix.base.widget.indexable.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.taltanix.base.widget.IndexScroller;

public class IndexableListView extends ListView {
    private boolean fastScrollEnabled;
    private IndexScroller scroller;
    private GestureDetector gestureDetector;

    public IndexableListView(Context context) {
        super(context);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFastScrollEnabled() {
        return fastScrollEnabled;
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        fastScrollEnabled = enabled;
        if (enabled) {
            if (scroller == null) {
                scroller = new IndexScroller(getContext(), this);
                if (getAdapter() != null) {
                    scroller.setAdapter(getAdapter());
                }
            }
        } else if (scroller != null) {
            scroller.hide();
            scroller = null;
        }
    }

    /**
     * Hides the index bar until the next fling.
     */
    public void setScrollerHide() {
        if (scroller != null) {
            scroller.hide();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (scroller != null) {
            scroller.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scroller != null) {
            scroller.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scroller != null && scroller.onTouchEvent(ev)) {
            return true;
        }
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (scroller != null) {
                        scroller.show();
                    }
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            });
        }
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scroller != null && scroller.onTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (scroller != null) {
            scroller.setAdapter(adapter);
        }
    }
}
