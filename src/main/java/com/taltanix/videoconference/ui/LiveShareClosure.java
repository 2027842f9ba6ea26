/*
 * Around-advice closure whose run takes the activity, View and JoinPoint from its stored state and
 * calls VideoConferenceLiveShareActivity's onClick. It ignores run's arguments and returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveShareClosure extends AroundClosure {
    public LiveShareClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((VideoConferenceLiveShareActivity) state[0]).onClick((View) state[1]);
        return null;
    }
}
