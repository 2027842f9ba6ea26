/*
 * An AroundClosure that unpacks its state {listener, view, join point} in run and calls
 * MuteClickListener2.toggleMute. It ignores run's args and returns null.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MuteClosure2 extends AroundClosure {
    public MuteClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MuteClickListener2.toggleMute((MuteClickListener2)state[0], (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
