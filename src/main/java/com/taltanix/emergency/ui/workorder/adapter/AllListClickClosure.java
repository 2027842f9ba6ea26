/*
 * Around closure whose run ignores its arguments and passes its state to
 * ToggleClickListener.handleClick. The state is read as listener, view and
 * join point in that order, so whoever builds it must use the same order.
 */
package com.taltanix.emergency.ui.workorder.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AllListClickClosure extends AroundClosure {

    public AllListClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ToggleClickListener listener = (ToggleClickListener) state[0];
        ToggleClickListener.handleClick(listener, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
