/*
 * AspectJ closure that lets around advice on the step click proceed. run hands its stored
 * listener, View and JoinPoint to StepListener.advanceStep and returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StepClickClosure extends AroundClosure {
    public StepClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StepListener listener = (StepListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        // advanceStep is static, so the listener is an explicit argument rather than the receiver.
        StepListener.onClickBody(listener, view, point);
        return null;
    }
}
