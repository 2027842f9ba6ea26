/*
 * AroundClosure whose run unpacks the RouteResultFragment, the View and the JoinPoint from state,
 * calls RouteResultFragment.handleClick, and returns null.
 */
package com.taltanix.map.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouteResultAroundClosure extends AroundClosure {
    public RouteResultAroundClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RouteResultFragment.handleClick((RouteResultFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
