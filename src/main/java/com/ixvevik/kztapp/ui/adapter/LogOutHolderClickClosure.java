/*
 * Resumes the LogOutAdapter holder's radio-button click (RadioClickListener) from an AspectJ around
 * advice. Listener, View and JoinPoint are captured in state; the View goes to the listener.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class LogOutHolderClickClosure extends AroundClosure {
    public LogOutHolderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run's own argument array is unused; null is returned.
        Object[] state = this.state;
        ((RadioClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
