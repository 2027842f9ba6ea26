/*
 * Runs TraceClickListener.openTraceActivity when the aspect proceeds a trace click, unpacking the
 * listener, view and join point from its captured state in that order.
 */
package com.taltanix.map.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserTraceClickClosure extends AroundClosure {
    public UserTraceClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final Object[] objs = this.state;
        TraceClickListener.openTraceActivity((TraceClickListener) objs[0], (View) objs[1], (JoinPoint) objs[2]);
        return null;
    }
}
