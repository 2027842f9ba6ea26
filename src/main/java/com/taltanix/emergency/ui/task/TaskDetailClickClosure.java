/*
 * Around closure run by AopClickAspect for a click. run ignores its arguments, unpacks the stored
 * listener, view and join point, and passes them to OperationClickListener.onOperationClick, then
 * returns null.
 */
package com.taltanix.emergency.ui.task;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskDetailClickClosure extends AroundClosure {
    public TaskDetailClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OperationClickListener.onOperationClick((OperationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
