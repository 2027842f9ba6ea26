/*
 * Closure for AopClickAspect whose run ignores its argument and passes its saved state, cast in
 * order to AllTaskBackClickListener, View and JoinPoint, to finishActivity.
 */
package com.taltanix.emergency.ui.assignment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkOrderAllTaskDetailClickClosure extends AroundClosure {

    public WorkOrderAllTaskDetailClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AllTaskBackClickListener.finishActivity((AllTaskBackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
