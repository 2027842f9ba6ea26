/*
 * Defers a RoutePlanActivity navigation click inside an AspectJ around-closure, so the click
 * advice can run or skip it.
 */
package com.taltanix.map.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RoutePlanActivityClickClosure extends AroundClosure {

    public RoutePlanActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The activity, view and join point come from the state array in that order; nothing is
        // returned to the advice.
        RoutePlanActivity.onNavigationClicked(((RoutePlanActivity) state[0]),
                ((View) state[1]),
                ((JoinPoint) state[2]));
        return null;
    }
}
