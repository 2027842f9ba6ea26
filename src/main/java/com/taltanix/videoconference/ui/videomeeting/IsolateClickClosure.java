/*
 * Closure given to AopClickAspect that forwards an IsolateClickListener click to its static
 * performIsolate.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IsolateClickClosure extends AroundClosure {
    public IsolateClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the stored state array rather than args; the elements must be the listener, the
        // view and the join point, in that order.
        IsolateClickListener.performIsolate((IsolateClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
