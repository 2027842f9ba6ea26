/*
 * AspectJ closure that lets around advice on the alternate-panel click proceed. run reads the
 * listener, View and JoinPoint from state and forwards them to
 * ShowAltPanelListener.switchToAltPanel.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowAltPanelClickClosure extends AroundClosure {
      public ShowAltPanelClickClosure(Object[] state) {
            super(state);
        }
    @Override
    public Object run(Object[] args) {
            Object[] state = this.state;
            ShowAltPanelListener listener = (ShowAltPanelListener) state[0];
            View view = (View) state[1];
            JoinPoint point = (JoinPoint) state[2];
            ShowAltPanelListener.onClickBody(listener, view, point);
            // A null result means the advice's proceed call returns no value.
            return null;
        }
}
