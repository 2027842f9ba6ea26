/*
 * Keeps the listener, view and join point array from MuteClickListener.onClick as its state. run
 * ignores its own argument, unpacks that state in order, calls onMuteClicked and returns null.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MuteClosure extends AroundClosure {
    public MuteClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MuteClickListener.onMuteClicked((MuteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
