/*
 * Lets the click aspect call
 * AudioConferencePreSetActivity.RemoveMemberClickListener.handleViewClick with the listener, view
 * and join point held in its state array.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreSetActivityRemoveMemberClickClosure extends AroundClosure {
    public PreSetActivityRemoveMemberClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are read as listener, view and join point; args are ignored and null is returned.
        AudioConferencePreSetActivity.RemoveMemberClickListener.handleViewClick((AudioConferencePreSetActivity.RemoveMemberClickListener) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
