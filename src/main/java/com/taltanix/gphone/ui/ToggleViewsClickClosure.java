/*
 * AspectJ closure used by around advice to proceed into the toggle-views click. run reads
 * listener, View and JoinPoint from state and passes them to
 * ToggleViewsListener.toggleViews, returning null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToggleViewsClickClosure extends AroundClosure {
    public ToggleViewsClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state entries must be listener, View and JoinPoint in that order, or a
        // ClassCastException follows.
        Object[] state = this.state;
        ToggleViewsListener listener = (ToggleViewsListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        ToggleViewsListener.onClickBody(listener, view, point);
        return null;
    }
}
