/*
 * Closure for AopClickAspect whose run ignores its argument and passes its saved state, cast in
 * order to FeedbackCreateActivity, View and JoinPoint, to FeedbackCreateActivity.handleClick.
 */
package com.taltanix.emergency.ui.assignment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackCreateClickClosure extends AroundClosure {

    public FeedbackCreateClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FeedbackCreateActivity.handleClick((FeedbackCreateActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
