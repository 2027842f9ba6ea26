/*
 * AroundClosure whose run unpacks the listener, the clicked View and the JoinPoint from its state
 * array, passes them to ContactDetailClickListener.handleContactClick, and returns null.
 */
package com.taltanix.map.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MapFragmentContactDetailAroundClosure extends AroundClosure {
    public MapFragmentContactDetailAroundClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ContactDetailClickListener.handleContactClick((ContactDetailClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
