/*
 * An AroundClosure whose run ignores its args and calls
 * ForgetAccountClickListener.onForgetAccountClicked with the listener, view and join
 * point from state indexes 0, 1 and 2. It returns null.
 */
package com.taltanix.auth.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginForgetAccountClickClosure extends AroundClosure {
    public LoginForgetAccountClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ForgetAccountClickListener.onForgetAccountClicked((ForgetAccountClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
