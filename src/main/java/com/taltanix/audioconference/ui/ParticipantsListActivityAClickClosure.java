/*
 * Lets the click aspect invoke
 * AudioConferenceParticipantsListActivity.RemoveContactClickListener.handleRemoveClick with the
 * listener, view and join point stored in its state array.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParticipantsListActivityAClickClosure extends AroundClosure {
    public ParticipantsListActivityAClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is listener, view, join point; args are unused and null is always returned.
        AudioConferenceParticipantsListActivity.RemoveContactClickListener.handleRemoveClick((AudioConferenceParticipantsListActivity.RemoveContactClickListener) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
