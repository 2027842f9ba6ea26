/*
 * AspectJ closure that lets around advice on the hide-layout click proceed. run forwards the
 * stored listener, View and JoinPoint to HideLayoutListener.hideLayout and returns
 * null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HideLayoutClickClosure extends AroundClosure {
    public HideLayoutClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The order in state must be listener, View, JoinPoint, matching the casts below, or they
        // throw.
        Object[] state = this.state;
        HideLayoutListener listener = (HideLayoutListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        HideLayoutListener.onClickBody(listener, view, point);
        return null;
    }
}
