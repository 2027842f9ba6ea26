/*
 * A ViewPager that catches an IllegalArgumentException thrown by the base class while it decides
 * whether to intercept a touch. It logs the exception and reports no interception instead of
 * letting the exception reach the caller.
 */
package com.taltanix.mpublic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PhotoViewPager extends ViewPager {
    private static final String TAG = PhotoViewPager.class.getSimpleName();
    private static final Logger LOGGER = LoggerFactory.getLogger(PhotoViewPager.class.getName());

    public PhotoViewPager(@NonNull Context context) {
        super(context);
    }

    public PhotoViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LOGGER.error("onInterceptTouchEvent exception = " + e);
            // Returning false leaves the event to the child views, so that gesture is not taken
            // over by the pager.
            return false;
        }
    }
}
