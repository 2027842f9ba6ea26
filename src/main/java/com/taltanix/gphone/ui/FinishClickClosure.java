/*
 * AspectJ closure used by around advice to proceed into the finish click. run sends its stored
 * listener, View and JoinPoint to FinishListener.finishActivity and returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishClickClosure extends AroundClosure {
    public FinishClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The constructor's state array must list the listener, the View and the JoinPoint in this
        // order.
        Object[] state = this.state;
        FinishListener listener = (FinishListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        FinishListener.onClickBody(listener, view, point);
        return null;
    }
}
