/*
 * Closure passed to the click aspect; running it invokes FeedbackClickListener.dispatchClick.
 */
package com.taltanix.emergency.ui.assignment.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackClickClosure extends AroundClosure {

    public FeedbackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The array must hold the listener, the view and the join point in that order, matching
        // what FeedbackClickListener.onClick builds.
        Object[] state = this.state;
        FeedbackClickListener.dispatchClick((FeedbackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
