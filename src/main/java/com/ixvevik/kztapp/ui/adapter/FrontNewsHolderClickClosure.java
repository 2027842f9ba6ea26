/*
 * Wraps a front news holder click for an AspectJ around advice. The constructor stores the
 * listener, View and JoinPoint as state, and run hands the View to the listener's onClick.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FrontNewsHolderClickClosure extends AroundClosure {
    public FrontNewsHolderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The return value is null because the wrapped click body returns nothing.
        Object[] state = this.state;
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
