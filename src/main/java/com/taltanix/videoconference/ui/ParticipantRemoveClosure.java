/*
 * Around-advice closure whose run takes the listener, View and JoinPoint from its stored state and
 * calls ParticipantRemoveListener.handleClick. It ignores run's arguments and returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParticipantRemoveClosure extends AroundClosure {
    public ParticipantRemoveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ParticipantRemoveListener.handleClick((ParticipantRemoveListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
