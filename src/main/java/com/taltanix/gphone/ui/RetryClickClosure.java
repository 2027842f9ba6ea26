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
    public Object run(Object[] args) {
        // state needs three entries in the order listener, View, JoinPoint.
        Object[] state = this.state;
        RetryListener listener = (RetryListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        RetryListener.onClickBody(listener, view, point);
        return null;
    }
}
