/*
 * Around closure built by OperationButtonClickListener.onClick. run ignores its arguments, unpacks
 * the listener, view and join point from the state array, and calls onOperationClicked with them,
 * returning null.
 */
package com.taltanix.emergency.ui.task;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskDetailNewClickClosure extends AroundClosure {
    public TaskDetailNewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OperationButtonClickListener.onOperationClicked((OperationButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
