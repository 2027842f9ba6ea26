/*
 * Lets the click aspect run AudioConferenceActivity.ConferenceOperationClickListener.handleClick
 * with the listener, view and join point held in its state array.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioConferenceActivityOperationClickClosure extends AroundClosure {
    public AudioConferenceActivityOperationClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are read in packing order (listener, view, join point); args are ignored.
        AudioConferenceActivity.ConferenceOperationClickListener.handleClick((AudioConferenceActivity.ConferenceOperationClickListener) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
