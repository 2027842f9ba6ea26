/*
 * Closure for AopClickAspect whose run ignores its argument and passes its saved state, cast in
 * order to ShowImageActivity, View and JoinPoint, to ShowImageActivity.handleViewClick.
 */
package com.taltanix.emergency.ui.assignment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowImageClickClosure extends AroundClosure {

    public ShowImageClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShowImageActivity.handleViewClick((ShowImageActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
