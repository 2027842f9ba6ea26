/*
 * Around-advice closure whose run takes the listener, View and JoinPoint from its stored state and
 * calls IsolateClickListener's onClick. It ignores run's arguments and returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IsolateClickClosure extends AroundClosure {
    public IsolateClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((IsolateClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
