/*
 * Closure handed to AopClickAspect for CaptureFragment clicks. Running it unpacks the fragment,
 * view and join point stored at construction and calls handleClick.
 */
package com.taltanix.zxing.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAroundClosure extends AroundClosure {
    public ClickAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CaptureFragment.handleClick((CaptureFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
