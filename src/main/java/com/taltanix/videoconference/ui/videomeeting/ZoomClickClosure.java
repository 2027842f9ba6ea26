/*
 * Closure given to AopClickAspect that forwards a ZoomClickListener click to its static
 * performZoom.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ZoomClickClosure extends AroundClosure {
    public ZoomClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the stored state array rather than args: the listener, then the view, then the
        // join point.
        ZoomClickListener.performZoom((ZoomClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
