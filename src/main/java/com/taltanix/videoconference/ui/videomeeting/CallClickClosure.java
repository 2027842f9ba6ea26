/*
 * Closure given to AopClickAspect that forwards a CallClickListener click to its static
 * performCall.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallClickClosure extends AroundClosure {
    public CallClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the constructor's state array: the listener at index 0, the view at 1, the join
        // point at 2.
        CallClickListener.performCall((CallClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
