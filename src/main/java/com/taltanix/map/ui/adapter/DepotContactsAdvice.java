/*
 * Wraps an intercepted call as an AspectJ around-closure. When the advice proceeds, run unpacks
 * the saved state (listener, clicked view and join point) and passes it to
 * DepotContactsAdapterCallListener.callPhone, then returns null.
 */
package com.taltanix.map.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DepotContactsAdvice
extends AroundClosure {

    public DepotContactsAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DepotContactsAdapterCallListener.callPhone((DepotContactsAdapterCallListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
