/*
 * An AroundClosure whose run ignores its args and calls
 * ClearInputClickListener.clearInputs with the listener, view and join point from
 * state indexes 0, 1 and 2. It returns null.
 */
package com.taltanix.auth.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginClearInputClickClosure extends AroundClosure {
    public LoginClearInputClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClearInputClickListener.clearInputs((ClearInputClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
