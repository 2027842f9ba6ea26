/*
 * An AroundClosure whose run ignores its arguments, casts state to activity, view and join point
 * in that order, calls WorkOrderStepTaskDetailActivity.toggleExpand and returns null.
 */
package com.taltanix.emergency.ui.workorder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StepTaskDetailClickClosure extends AroundClosure {
    public StepTaskDetailClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WorkOrderStepTaskDetailActivity.toggleExpand((WorkOrderStepTaskDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
