/*
 * Keeps the listener, view and join point array from RemoveClickListener.onClick as its state. run
 * ignores its own argument, unpacks that state in order, calls onRemoveClicked and returns null.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemoveClosure extends AroundClosure {
    public RemoveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RemoveClickListener.onRemoveClicked((RemoveClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
