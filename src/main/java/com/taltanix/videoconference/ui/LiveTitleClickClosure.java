/*
 * Around-advice closure whose run takes the listener, View and JoinPoint from its stored state and
 * calls LiveTitleClickListener's onClick. It ignores run's arguments and returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveTitleClickClosure extends AroundClosure {
    public LiveTitleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((LiveTitleClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
