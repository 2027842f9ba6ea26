/*
 * Closure for AopClickAspect whose run ignores its argument and passes its saved state, cast in
 * order to WorkOrderFeedbackListActivity, View and JoinPoint, to
 * WorkOrderFeedbackListActivity.handleClick.
 */
package com.taltanix.emergency.ui.assignment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkOrderFeedbackListClickClosure extends AroundClosure {

    public WorkOrderFeedbackListClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WorkOrderFeedbackListActivity.handleClick((WorkOrderFeedbackListActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
