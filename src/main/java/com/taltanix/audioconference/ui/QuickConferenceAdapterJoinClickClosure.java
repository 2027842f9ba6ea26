/*
 * Lets the click aspect call QuickConferenceAdapter.JoinClickListener.joinGroupConference with the
 * listener, view and join point stored in its state array.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickConferenceAdapterJoinClickClosure extends AroundClosure {
    public QuickConferenceAdapterJoinClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the slots in packing order (listener, view, join point); args are ignored and null
        // is returned.
        QuickConferenceAdapter.JoinClickListener.joinGroupConference((QuickConferenceAdapter.JoinClickListener) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
