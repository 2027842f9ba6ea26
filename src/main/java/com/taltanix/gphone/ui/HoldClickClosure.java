/*
 * AspectJ closure used by around advice to proceed into the hold click. run passes the stored
 * listener, View and JoinPoint to HoldListener.holdCall and returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HoldClickClosure extends AroundClosure {
    public HoldClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        // The casts below throw if state is shorter than three entries or is out of order.
        Object[] arrayOfObject = this.state;
        HoldListener localHoldListener = (HoldListener) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        HoldListener.onClickBody(localHoldListener, localView, localJoinPoint);
        return null;
    }
}
