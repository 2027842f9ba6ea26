/*
 * Closure given to AopClickAspect that forwards a KickOffClickListener click to its static
 * performKickOff.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KickOffClickClosure extends AroundClosure {
    public KickOffClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the constructor's state array: the listener at index 0, the view at 1, the join
        // point at 2; the args parameter is ignored.
        KickOffClickListener.performKickOff((KickOffClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
