/*
 * An AroundClosure whose run ignores its arguments, casts state to activity, view and join point
 * in that order, calls WorkOrderDetailActivity.handleClick with them and returns null.
 */
package com.taltanix.emergency.ui.workorder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailActivityClickClosure extends AroundClosure {
    public DetailActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WorkOrderDetailActivity.handleClick((WorkOrderDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
