/*
 * Around-advice closure whose run takes the listener, View and JoinPoint from its state and calls
 * LiveShareItemClickListener's onClick. It ignores run's arguments and returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveShareItemClickClosure extends AroundClosure {
    public LiveShareItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((LiveShareItemClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
