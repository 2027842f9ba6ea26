/*
 * Lets AspectJ around advice resume the start listener's click handling: run ignores its arguments
 * and passes the listener, the clicked view and the join point from state slots 0 to 2 to
 * handleClick.
 */
package com.taltanix.mpublic.video;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that invokes the original click body of the start listener.
 */
public class GroupExpandClosure extends AroundClosure {
    public GroupExpandClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] params = this.state;
        RecordVideo.StartClickListener.handleClick((RecordVideo.StartClickListener) params[0], (View) params[1], (JoinPoint) params[2]);
        return null;
    }
}
