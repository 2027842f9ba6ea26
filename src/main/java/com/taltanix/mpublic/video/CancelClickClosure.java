/*
 * Closure run for a cancel click: it unpacks the listener, view and join point from state and
 * calls discardRecording, ignoring args.
 */
package com.taltanix.mpublic.video;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickClosure extends AroundClosure {
    public CancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state=this.state;
        CancelClickListener.discardRecording((CancelClickListener)state[0],(View)state[1],(JoinPoint)state[2]);

        return null;
    }
}
