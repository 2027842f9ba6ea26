/*
 * Closure for AopClickAspect whose run ignores its argument and passes its saved state, cast in
 * order to WorkOrderFeedbackListNewActivity, View and JoinPoint, to its handleAddClick.
 */
package com.taltanix.emergency.ui.assignment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkOrderFeedbackListNewClickClosure extends AroundClosure {

    public WorkOrderFeedbackListNewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WorkOrderFeedbackListNewActivity.handleAddClick((WorkOrderFeedbackListNewActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
