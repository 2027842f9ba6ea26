/*
 * Abstract RelativeLayout base for guide overlays that intercepts every touch so its children
 * never receive one. It stores an orientation value and offers empty timer hooks for subclasses to
 * override.
 */
package com.taltanix.mpublic.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.taltanix.base.utils.OrientationUtil;

public abstract class BaseGuideView extends RelativeLayout {

    /**
     * Starts at 0. The one-argument constructor reads it from OrientationUtil, while the XML
     * constructor leaves it at 0.
     */
    protected int mOrientation = 0;
    protected Context mContext;

    public BaseGuideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Stores the orientation and requests a new layout pass so subclasses can lay out for it.
     */
    public void setOrientation(int orientation, boolean reLayout) {
        mOrientation = orientation;
        requestLayout();
    }


    public BaseGuideView(Context context) {
        super(context);
        mContext = context;
        mOrientation = OrientationUtil.getOrientation();
    }

    protected abstract void initView();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event sends all gestures to this view's own onTouchEvent
        // instead of its children.
        return true;
    }
    public  void resettime() {}
    public   void runtime() {}
    public   void stoptime() {}
}
