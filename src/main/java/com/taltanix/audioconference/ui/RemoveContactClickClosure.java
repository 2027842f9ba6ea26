/*
 * Lets the click aspect invoke
 * RemoveContactClickListener's onClick with the
 * listener, view and join point stored in its state array.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemoveContactClickClosure extends AroundClosure {
    public RemoveContactClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is listener, view, join point; args are unused and null is always returned.
        ((RemoveContactClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
