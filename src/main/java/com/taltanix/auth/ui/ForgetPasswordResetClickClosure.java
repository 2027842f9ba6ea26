/*
 * An AroundClosure whose run ignores its args and hands the view held at state index 1 to the
 * onClick of the ResetPasswordClickListener at index 0 (index 2 holds the join point). It always
 * returns null.
 */
package com.taltanix.auth.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ForgetPasswordResetClickClosure extends AroundClosure {
    public ForgetPasswordResetClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((ResetPasswordClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
