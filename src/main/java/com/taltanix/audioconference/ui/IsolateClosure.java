/*
 * Keeps the listener, view and join point array from IsolateClickListener.onClick as its state.
 * run ignores its argument, unpacks that state in the same order, calls onIsolateClicked and
 * returns null.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IsolateClosure extends AroundClosure {
    public IsolateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IsolateClickListener.onIsolateClicked((IsolateClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
