/*
 * Lets the click aspect run ParticipantDeleteListener.onDeleteClicked later, using the listener,
 * view and join point packed into its state array.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParticipantDeleteClosure extends AroundClosure {
    public ParticipantDeleteClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ParticipantDeleteListener.onDeleteClicked((ParticipantDeleteListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
