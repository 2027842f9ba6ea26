/*
 * Holds the arguments of a CommonProblemAdapter click as an AspectJ AroundClosure, so an around
 * advice can resume the click by calling run. The state array carries the listener, the clicked
 * View and the JoinPoint, in that order. run unpacks them and calls the listener (the row's
 * click listener set in bind, not woven) with the View.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CommonProblemClickClosure extends AroundClosure {
    public CommonProblemClickClosure(Object[] args) {
        super(args);
    }

    // Runs the original click body that the around advice wraps
    @Override
    public Object run(Object[] args) {
        // The slots are fixed: 0 is the listener, 1 the View, and 2 the JoinPoint. Whoever builds
        // the array must use this order, or the casts below throw ClassCastException.
        Object[] state = this.state;
        final View.OnClickListener listener = (View.OnClickListener) state[0];
        final View v = (View) state[1];
        listener.onClick(v);
        // The click body returns nothing, so the closure always yields null to the advice.
        return null;
    }
}
