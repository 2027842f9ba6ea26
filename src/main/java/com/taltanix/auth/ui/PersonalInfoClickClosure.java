/*
 * Lets AspectJ advice resume an intercepted PersonalInfoActivity click: the constructor stores the
 * call state, and proceeding calls run, which passes it on to handleViewClick.
 */
package com.taltanix.auth.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that invokes the original advised method body.
 */
public class PersonalInfoClickClosure extends AroundClosure {
    public PersonalInfoClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The stored array holds activity, View and JoinPoint in that order; run ignores its own
        // args and always returns null.
        Object[] state = this.state;
        PersonalInfoActivity.handleViewClick((PersonalInfoActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
