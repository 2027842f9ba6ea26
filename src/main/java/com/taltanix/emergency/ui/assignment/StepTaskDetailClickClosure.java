/*
 * Closure built by WorkOrderStepTaskDetailActivity.onClick whose run passes the saved activity,
 * View and JoinPoint to toggleExpand. The state order must match, or the casts throw.
 */
package com.taltanix.emergency.ui.assignment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StepTaskDetailClickClosure extends AroundClosure {

    public StepTaskDetailClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WorkOrderStepTaskDetailActivity.toggleExpand((WorkOrderStepTaskDetailActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
