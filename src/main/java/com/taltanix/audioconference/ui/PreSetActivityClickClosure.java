/*
 * Lets the click aspect run AudioConferencePreSetActivity.handleViewClick with the activity, view
 * and join point in its state.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreSetActivityClickClosure extends AroundClosure {
    public PreSetActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the state in packing order and ignores args; it always returns null.
        AudioConferencePreSetActivity.handleViewClick((AudioConferencePreSetActivity) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
