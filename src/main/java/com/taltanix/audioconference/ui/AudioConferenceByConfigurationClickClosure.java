/*
 * Lets the click aspect run AudioConferenceByConfigurationActivity.handleViewClick with the
 * activity, view and join point held in its state.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioConferenceByConfigurationClickClosure extends AroundClosure {
    public AudioConferenceByConfigurationClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads slots 0 to 2 as activity, view and join point; args are ignored and it always
        // returns null.
        AudioConferenceByConfigurationActivity.handleViewClick((AudioConferenceByConfigurationActivity) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
