/*
 * AspectJ closure that lets around advice on the reset click proceed. run passes the stored
 * listener, View and JoinPoint to ResetListener.resetCallState and returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetClickClosure extends AroundClosure {
    public ResetClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResetListener listener = (ResetListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        // resetCallState is static, so the listener goes in as an argument rather than as the
        // receiver.
        ResetListener.onClickBody(listener, view, point);
        return null;
    }
}
