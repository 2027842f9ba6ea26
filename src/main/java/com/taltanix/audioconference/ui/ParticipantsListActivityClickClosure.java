/*
 * Lets the click aspect call AudioConferenceParticipantsListActivity's onClick with the
 * activity, view and join point packed into its state.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParticipantsListActivityClickClosure extends AroundClosure {
    public ParticipantsListActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the slots as activity, view and join point; args are ignored and it always returns
        // null.
        ((AudioConferenceParticipantsListActivity) state[0]).onClick((View) state[1]);
        return null;
    }
}
