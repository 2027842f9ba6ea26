/*
 * Carries a RouteStepView click into handleClick when the aspect proceeds, unpacking the view, the
 * clicked view and the join point from its captured state.
 */
package com.taltanix.map.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouteStepViewClickClosure extends AroundClosure {
    public RouteStepViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final Object[] objs = this.state;
        RouteStepView.handleClick((RouteStepView) objs[0], (View) objs[1], (JoinPoint) objs[2]);
        return null;
    }
}
