/*
 * An AroundClosure whose run ignores its args and calls
 * PasswordVisibilityClickListener.togglePasswordVisibility with the listener, view
 * and join point held at state indexes 0, 1 and 2. It always returns null.
 */
package com.taltanix.auth.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginPasswordVisibilityClickClosure extends AroundClosure {
    public LoginPasswordVisibilityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PasswordVisibilityClickListener.togglePasswordVisibility((PasswordVisibilityClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
