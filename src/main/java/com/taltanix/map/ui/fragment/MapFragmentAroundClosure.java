/*
 * AroundClosure whose run reads the MapFragment, the View and the JoinPoint from state and
 * forwards them to MapFragment.handleClick, returning null.
 */
package com.taltanix.map.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MapFragmentAroundClosure extends AroundClosure {
    public MapFragmentAroundClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MapFragment.handleClick((MapFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
