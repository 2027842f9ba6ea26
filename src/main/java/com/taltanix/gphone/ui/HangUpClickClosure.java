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
    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        HangUpListener localHangUpListener = (HangUpListener) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        // setHangUpText is static, so the listener instance travels as its first argument.
        HangUpListener.onClickBody(localHangUpListener, localView, localJoinPoint);
        return null;
    }
}
