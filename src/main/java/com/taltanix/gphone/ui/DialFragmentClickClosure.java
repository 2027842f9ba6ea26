/*
 * AspectJ closure that lets around advice on a DialFragment click proceed. run passes the stored
 * fragment, View and JoinPoint to DialFragment.handleClick and returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialFragmentClickClosure extends AroundClosure {
    public DialFragmentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state must hold fragment, View and JoinPoint in that order, or these reads and casts
        // throw.
        Object[] state = this.state;
        DialFragment fragment = (DialFragment) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        DialFragment.handleClick(fragment, view, point);
        return null;
    }
}
