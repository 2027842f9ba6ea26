/*
 * Lets the click aspect call QuickConferenceAdapter.StartClickListener.startConferenceFromGroup
 * with the listener, view and join point stored in its state array.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickConferenceAdapterStartClickClosure extends AroundClosure {
    public QuickConferenceAdapterStartClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is listener, view, join point; args are ignored and the result is always
        // null.
        QuickConferenceAdapter.StartClickListener.startConferenceFromGroup((QuickConferenceAdapter.StartClickListener) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
