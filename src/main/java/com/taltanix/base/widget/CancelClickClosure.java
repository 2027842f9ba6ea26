/*
 * An AroundClosure whose run ignores its args and calls CancelClickListener.performClick with the
 * listener, view and join point from state indexes 0, 1 and 2. It returns null.
 */
package com.taltanix.base.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickClosure extends AroundClosure {
    public CancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.performClick((CancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
