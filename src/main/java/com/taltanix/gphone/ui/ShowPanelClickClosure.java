/*
 * AspectJ closure used by around advice to proceed into the show-panel click. run passes its
 * stored listener, View and JoinPoint to ShowPanelListener.switchToPanel and
 * returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowPanelClickClosure extends AroundClosure {
    public ShowPanelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state is fixed when the closure is built, and its order must be listener, View,
        // JoinPoint.
        Object[] state = this.state;
        ShowPanelListener listener = (ShowPanelListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        ShowPanelListener.onClickBody(listener, view, point);
        return null;
    }
}
