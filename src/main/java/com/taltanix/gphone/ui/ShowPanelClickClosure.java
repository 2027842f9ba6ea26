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
    public Object run(Object[] paramArrayOfObject) {
        // state is fixed when the closure is built, and its order must be listener, View,
        // JoinPoint.
        Object[] arrayOfObject = this.state;
        ShowPanelListener localShowPanelListener = (ShowPanelListener) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        ShowPanelListener.onClickBody(localShowPanelListener, localView, localJoinPoint);
        return null;
    }
}
