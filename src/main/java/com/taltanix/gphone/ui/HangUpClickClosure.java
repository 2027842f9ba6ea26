/*
 * AspectJ closure that lets around advice on the hang-up click proceed. run hands the stored
 * listener, View and JoinPoint to GphoneActivity.HangUpListener.setHangUpText and returns null.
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
        GphoneActivity.HangUpListener localHangUpListener = (GphoneActivity.HangUpListener) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        // setHangUpText is static, so the listener instance travels as its first argument.
        GphoneActivity.HangUpListener.setHangUpText(localHangUpListener, localView, localJoinPoint);
        return null;
    }
}
