/*
 * Lets the click aspect run QuickStartConferenceActivity.handleClick with the activity, view and
 * join point packed into its state.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickStartConferenceActivityClickClosure extends AroundClosure {
    public QuickStartConferenceActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are read as activity, view and join point; args are ignored and it always returns
        // null.
        QuickStartConferenceActivity.handleClick((QuickStartConferenceActivity) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
