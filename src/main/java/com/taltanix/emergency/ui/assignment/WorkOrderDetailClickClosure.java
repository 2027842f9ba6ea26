/*
 * Closure for AopClickAspect whose run ignores its argument and passes its saved state, cast in
 * order to WorkOrderDetailActivity, View and JoinPoint, to WorkOrderDetailActivity.handleClick.
 */
package com.taltanix.emergency.ui.assignment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkOrderDetailClickClosure extends AroundClosure {

    public WorkOrderDetailClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WorkOrderDetailActivity.handleClick((WorkOrderDetailActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
