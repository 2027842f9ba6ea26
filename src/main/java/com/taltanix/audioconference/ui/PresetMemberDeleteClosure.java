/*
 * Lets the click aspect run PresetMemberDeleteListener.onDeleteClicked later, using the listener,
 * view and join point packed into its state array.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresetMemberDeleteClosure extends AroundClosure {
    public PresetMemberDeleteClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the slots in packing order (listener, view, join point) and ignores args; it
        // always returns null.
        PresetMemberDeleteListener.onDeleteClicked((PresetMemberDeleteListener) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
