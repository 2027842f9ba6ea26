/*
 * An AroundClosure whose run ignores its args and calls
 * ForgetPasswordActivity.CaptchaClickListener.handleCaptchaClick with the listener, view and join
 * point held at state indexes 0, 1 and 2. It always returns null.
 */
package com.taltanix.auth.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ForgetPasswordCaptchaClickClosure extends AroundClosure {
    public ForgetPasswordCaptchaClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ForgetPasswordActivity.CaptchaClickListener.handleCaptchaClick((ForgetPasswordActivity.CaptchaClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
