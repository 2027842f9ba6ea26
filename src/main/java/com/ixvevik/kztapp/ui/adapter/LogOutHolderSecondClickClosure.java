/*
 * Replays the LogOutAdapter holder's row click (LayoutClickListener) when an AspectJ around advice
 * proceeds. State holds the listener first, then the clicked View, then the JoinPoint.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class LogOutHolderSecondClickClosure extends AroundClosure {
    public LogOutHolderSecondClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // These casts fail if the state array is ordered differently.
        Object[] state = this.state;
        ((LayoutClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
