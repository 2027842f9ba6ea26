/*
 * Closure for AopClickAspect whose run ignores its argument and passes its saved state, cast in
 * order to FeedbackCreateNewActivity, View and JoinPoint, to
 * FeedbackCreateNewActivity.handleClick.
 */
package com.taltanix.emergency.ui.assignment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackCreateNewClickClosure extends AroundClosure {

    public FeedbackCreateNewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FeedbackCreateNewActivity.handleClick((FeedbackCreateNewActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
