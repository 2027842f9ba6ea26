/*
 * Lets an AspectJ around advice run a HomeClickListener click later. The listener, clicked View
 * and JoinPoint are stored as state, and run hands the View to the listener's onClick.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeClickClosure extends AroundClosure {
    public HomeClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Nothing is returned because the click body is void.
        Object[] state = this.state;
        ((HomeClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
