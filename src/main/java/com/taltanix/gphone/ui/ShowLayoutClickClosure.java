/*
 * AspectJ closure used by around advice to proceed into the show-layout click. run reads listener,
 * View and JoinPoint from state and passes them to ShowLayoutListener.showLayout.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowLayoutClickClosure extends AroundClosure {
    public ShowLayoutClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShowLayoutListener listener = (ShowLayoutListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        ShowLayoutListener.onClickBody(listener, view, point);
        // Returning null means the advice's proceed call yields no value.
        return null;
    }
}
