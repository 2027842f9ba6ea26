/*
 * AspectJ closure used by around advice to proceed into the hold click. run passes the stored
 * listener, View and JoinPoint to HoldListener.holdCall and returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HoldClickClosure extends AroundClosure {
    public HoldClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The casts below throw if state is shorter than three entries or is out of order.
        Object[] state = this.state;
        HoldListener listener = (HoldListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        HoldListener.onClickBody(listener, view, point);
        return null;
    }
}
