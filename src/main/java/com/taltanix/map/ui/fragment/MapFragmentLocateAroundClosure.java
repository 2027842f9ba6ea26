/*
 * AroundClosure whose run takes the LocateClickListener, the View and the JoinPoint from its state
 * array, calls handleLocateClick with them, and returns null.
 */
package com.taltanix.map.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MapFragmentLocateAroundClosure extends AroundClosure {
    public MapFragmentLocateAroundClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LocateClickListener.handleLocateClick((LocateClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
