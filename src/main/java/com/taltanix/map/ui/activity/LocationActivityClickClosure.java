/*
 * Wraps a deferred LocationActivity click as an AspectJ around-closure, so the click advice can
 * choose when the activity's onClick runs.
 */
package com.taltanix.map.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocationActivityClickClosure extends AroundClosure {

    public LocationActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array is read as target, view, join point, in that order; packing it any other
        // way makes these casts fail.
        ((LocationActivity) state[0]).onClick((View) state[1]);
        return null;
    }
}
