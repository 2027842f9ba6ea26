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
    public Object run(Object[] paramArrayOfObject) {
        // Everything comes from the state array set at construction, ordered listener, View,
        // JoinPoint.
        Object[] arrayOfObject = this.state;
        EmptyNumberListener localEmptyNumberListener = (EmptyNumberListener) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        EmptyNumberListener.onClickBody(localEmptyNumberListener, localView, localJoinPoint);
        return null;
    }
}
