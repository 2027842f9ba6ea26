/*
 * Lets AspectJ advice resume an intercepted AddPhoneClickListener click: the
 * constructor stores the call state, and proceeding calls run, which passes it on to addPhoneNumber.
 */
package com.taltanix.auth.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that invokes the original advised method body.
 */
public class PersonalInfoAddPhoneClickClosure extends AroundClosure {
    public PersonalInfoAddPhoneClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The stored array holds listener, View and JoinPoint in that order; run ignores its own
        // args and always returns null.
        Object[] state = this.state;
        AddPhoneClickListener.addPhoneNumber((AddPhoneClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
