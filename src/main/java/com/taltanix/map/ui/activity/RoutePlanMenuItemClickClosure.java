/*
 * Packs a route-plan menu item click into an AspectJ around-closure, so the click aspect controls
 * when the menu handler actually runs.
 */
package com.taltanix.map.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RoutePlanMenuItemClickClosure extends AroundClosure {

    public RoutePlanMenuItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots are cast in fixed order: listener, then view, then join point; a
        // mismatch throws ClassCastException.
        RoutePlanActivityMenuItemClickListener.onMenuItemClicked(((RoutePlanActivityMenuItemClickListener) state[0]),
                ((View) state[1]),
                ((JoinPoint) state[2]));
        return null;
    }
}
