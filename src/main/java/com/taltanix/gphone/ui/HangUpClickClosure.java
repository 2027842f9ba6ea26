/*
 * AspectJ closure that lets around advice on the hang-up click proceed. run hands the stored
 * listener, View and JoinPoint to HangUpListener.setHangUpText and returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HangUpClickClosure extends AroundClosure {
    public HangUpClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HangUpListener listener = (HangUpListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        // setHangUpText is static, so the listener instance travels as its first argument.
        HangUpListener.onClickBody(listener, view, point);
        return null;
    }
}
