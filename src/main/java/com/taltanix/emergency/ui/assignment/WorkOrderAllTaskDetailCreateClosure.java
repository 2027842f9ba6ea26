/*
 * Closure for AopClickAspect whose run ignores its argument and passes its saved state, cast in
 * order to ClearClickListener, View and JoinPoint, to ClearClickListener.clearSearchText.
 */
package com.taltanix.emergency.ui.assignment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkOrderAllTaskDetailCreateClosure extends AroundClosure {

    public WorkOrderAllTaskDetailCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClearClickListener.clearSearchText((ClearClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
