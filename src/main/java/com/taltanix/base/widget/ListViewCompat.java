/*
 * A ListView whose rows may be SlideViews: a touch that starts on such a row is also handed to that
 * row, so the row can be slid open or closed.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ListViewCompat extends ListView {
    private SlideView focusedItemView;

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            focusedItemView = null;
            if (position != INVALID_POSITION) {
                View child = getChildAt(position - getFirstVisiblePosition());
                if (child instanceof SlideView) {
                    focusedItemView = (SlideView) child;
                }
            }
        }
        if (focusedItemView != null) {
            focusedItemView.onRequireTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
