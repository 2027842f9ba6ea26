/*
 * AspectJ closure used by around advice to proceed into the finish click. run sends its stored
 * listener, View and JoinPoint to FinishListener.finishActivity and returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishClickClosure extends AroundClosure {
    public FinishClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        // The constructor's state array must list the listener, the View and the JoinPoint in this
        // order.
        Object[] arrayOfObject = this.state;
        FinishListener localFinishListener = (FinishListener) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        FinishListener.onClickBody(localFinishListener, localView, localJoinPoint);
        return null;
    }
}
