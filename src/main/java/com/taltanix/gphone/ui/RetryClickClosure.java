/*
 * AspectJ closure used by around advice to proceed into the retry click. run passes its stored
 * listener, View and JoinPoint to RetryListener.retryStep and returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RetryClickClosure extends AroundClosure {
    public RetryClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        // state needs three entries in the order listener, View, JoinPoint.
        Object[] arrayOfObject = this.state;
        RetryListener localRetryListener = (RetryListener) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        RetryListener.onClickBody(localRetryListener, localView, localJoinPoint);
        return null;
    }
}
