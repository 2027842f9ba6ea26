/*
 * An AroundClosure whose run ignores its arguments, reads state as listener, view and join point
 * in that order, passes them to AllTaskBackClickListener.handleBackClick and returns null.
 */
package com.taltanix.emergency.ui.workorder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AllTaskBackClickClosure extends AroundClosure {
    public AllTaskBackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AllTaskBackClickListener.handleBackClick((AllTaskBackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
