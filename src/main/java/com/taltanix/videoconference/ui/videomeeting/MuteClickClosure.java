/*
 * Closure given to AopClickAspect that forwards a MuteClickListener click to its static
 * performMute.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MuteClickClosure extends AroundClosure {
    public MuteClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the constructor's state array, not args: the listener, then the view, then the
        // join point.
        MuteClickListener.performMute((MuteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
