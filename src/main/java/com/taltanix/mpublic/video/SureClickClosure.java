/*
 * Closure run for a sure click: it unpacks the listener, view and join point from state and calls
 * finishWithOk, ignoring args.
 */
package com.taltanix.mpublic.video;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SureClickClosure extends AroundClosure {
    public SureClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state=this.state;
        SureClickListener.finishWithOk((SureClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
