/*
 * Wraps the listener, clicked view and join point so the click aspect's around advice can run
 * EditValueClickListener.handleClick when it proceeds.
 */
package com.taltanix.base.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The type Edit value click closure.
 */
public class EditValueClickClosure extends AroundClosure {

    public EditValueClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots follow the array order built in onClick; reordering either side breaks these
        // casts.
        Object[] state = this.state;
        EditValueClickListener listener = (EditValueClickListener) state[0];
        android.view.View v = (android.view.View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        EditValueClickListener.handleClick(listener, v, joinPoint);
        return null;
    }
}
