/*
 * An AroundClosure whose run ignores its arguments, casts state to listener, view and join point
 * in that order, calls ClearTextClickListener.handleClearTextClick and returns null.
 */
package com.taltanix.emergency.ui.workorder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AllTaskClickClosure extends AroundClosure {
    public AllTaskClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClearTextClickListener.handleClearTextClick((ClearTextClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
