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
    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        StepListener localStepListener = (StepListener) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        // advanceStep is static, so the listener is an explicit argument rather than the receiver.
        StepListener.onClickBody(localStepListener, localView, localJoinPoint);
        return null;
    }
}
