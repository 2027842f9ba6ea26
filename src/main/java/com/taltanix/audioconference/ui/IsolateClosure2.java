/*
 * An AroundClosure that unpacks its state {listener, view, join point} in run and calls
 * IsolateClickListener2.toggleIsolate. It ignores run's args and always returns null.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IsolateClosure2 extends AroundClosure {
    public IsolateClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IsolateClickListener2.toggleIsolate((IsolateClickListener2)state[0], (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
