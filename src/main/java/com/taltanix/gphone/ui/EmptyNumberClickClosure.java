/*
 * AspectJ closure that lets around advice on the empty-number click proceed. run forwards the
 * stored listener, View and JoinPoint to EmptyNumberListener.showEmptyNumberToast
 * and returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmptyNumberClickClosure extends AroundClosure {
    public EmptyNumberClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Everything comes from the state array set at construction, ordered listener, View,
        // JoinPoint.
        Object[] state = this.state;
        EmptyNumberListener listener = (EmptyNumberListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        EmptyNumberListener.onClickBody(listener, view, point);
        return null;
    }
}
