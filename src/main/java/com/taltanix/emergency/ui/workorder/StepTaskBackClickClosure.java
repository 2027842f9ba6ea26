/*
 * An AroundClosure whose run ignores its arguments, casts state to listener, view and join point
 * in that order, calls BackClickListener.handleBackClick and returns null.
 */
package com.taltanix.emergency.ui.workorder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StepTaskBackClickClosure extends AroundClosure {
    public StepTaskBackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackClickListener.handleBackClick((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
