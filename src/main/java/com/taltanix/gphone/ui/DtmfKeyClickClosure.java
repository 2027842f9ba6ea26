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
    public Object run(Object[] args) {
        // state must carry at least three entries, ordered listener, View, JoinPoint, or run
        // throws.
        Object[] state = this.state;
        DtmfKeyListener listener = (DtmfKeyListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        DtmfKeyListener.onClickBody(listener, view, point);
        return null;
    }
}
