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
    public Object run(Object[] paramArrayOfObject) {
        // state must hold fragment, View and JoinPoint in that order, or these reads and casts
        // throw.
        Object[] arrayOfObject = this.state;
        DialFragment localDialFragment = (DialFragment) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        DialFragment.handleClick(localDialFragment, localView, localJoinPoint);
        return null;
    }
}
