/*
 * AspectJ closure used by around advice to proceed into a DTMF key click. run passes the stored
 * listener, View and JoinPoint to GphoneActivity.DtmfKeyListener.sendDtmfDigit and returns null.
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
        GphoneActivity.DtmfKeyListener localDtmfKeyListener = (GphoneActivity.DtmfKeyListener) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        GphoneActivity.DtmfKeyListener.sendDtmfDigit(localDtmfKeyListener, localView, localJoinPoint);
        return null;
    }
}
