/*
 * Around closure whose run ignores its arguments and calls ImageClickListener.dispatchClick with
 * the state read as listener, view and join point, the order ImageClickListener.onClick uses to
 * build it.
 */
package com.taltanix.emergency.ui.workorder.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackClickClosure extends AroundClosure {

    public FeedbackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageClickListener listener = (ImageClickListener) state[0];
        ImageClickListener.dispatchClick(listener, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
