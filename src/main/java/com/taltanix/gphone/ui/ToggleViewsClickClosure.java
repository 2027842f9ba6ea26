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
    public Object run(Object[] paramArrayOfObject) {
        // state entries must be listener, View and JoinPoint in that order, or a
        // ClassCastException follows.
        Object[] arrayOfObject = this.state;
        ToggleViewsListener localToggleViewsListener = (ToggleViewsListener) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        ToggleViewsListener.onClickBody(localToggleViewsListener, localView, localJoinPoint);
        return null;
    }
}
