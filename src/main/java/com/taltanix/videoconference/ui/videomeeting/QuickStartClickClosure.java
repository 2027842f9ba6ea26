/*
 * Closure given to AopClickAspect that forwards a QuickStartVideoMeetingActivity click to that
 * class's static handleClick.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickStartClickClosure extends AroundClosure {
    public QuickStartClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the constructor's state array, not args: the activity at index 0, the view at 1,
        // the join point at 2.
        ((QuickStartVideoMeetingActivity) state[0]).onClick((View) state[1]);
        return null;
    }
}
