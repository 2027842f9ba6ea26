/*
 * AspectJ closure used by around advice to proceed into a DTMF key click. run passes the stored
 * listener, View and JoinPoint to DtmfKeyListener.sendDtmfDigit and returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DtmfKeyClickClosure extends AroundClosure {
    public DtmfKeyClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        // state must carry at least three entries, ordered listener, View, JoinPoint, or run
        // throws.
        Object[] arrayOfObject = this.state;
        DtmfKeyListener localDtmfKeyListener = (DtmfKeyListener) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        DtmfKeyListener.onClickBody(localDtmfKeyListener, localView, localJoinPoint);
        return null;
    }
}
