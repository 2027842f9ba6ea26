/*
 * Lets AspectJ advice resume an intercepted ClearClickListener click: the constructor stores the
 * call state, and proceeding calls run, which passes it on to ClearClickListener.clearInputs.
 */
package com.taltanix.auth.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that invokes the original advised method body.
 */
public class LoginGuideClearClickClosure extends AroundClosure {
    public LoginGuideClearClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The stored array holds listener, View and JoinPoint in that order; run ignores its own
        // args and always returns null.
        Object[] state = this.state;
        ClearClickListener.clearInputs((ClearClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
