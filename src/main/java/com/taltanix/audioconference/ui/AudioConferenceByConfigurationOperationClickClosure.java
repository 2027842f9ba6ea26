/*
 * Lets the click aspect run
 * AudioConferenceByConfigurationActivity.ConferenceOperationClickListener.handleOperationClick
 * with the listener, view and join point packed into its state array.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioConferenceByConfigurationOperationClickClosure extends AroundClosure {
    public AudioConferenceByConfigurationOperationClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots hold the listener, view and join point in that order; args are ignored and
        // null is returned.
        AudioConferenceByConfigurationActivity.ConferenceOperationClickListener.handleOperationClick((AudioConferenceByConfigurationActivity.ConferenceOperationClickListener) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
