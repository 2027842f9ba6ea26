/*
 * Lets the click aspect later run AudioConferenceActivity.handleClick with the activity, view and
 * join point stored in its state.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioConferenceActivityClickClosure extends AroundClosure {
    public AudioConferenceActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the state in packing order and ignores args; it always returns null.
        AudioConferenceActivity.handleClick((AudioConferenceActivity) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
