/*
 * Lets AspectJ advice resume an intercepted SaveMemoClickListener click: the constructor stores
 * the call state, and proceeding calls run, which passes it on to SaveMemoClickListener.saveMemo.
 */
package com.taltanix.auth.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that invokes the original advised method body.
 */
public class PersonalMemoSaveMemoClickClosure extends AroundClosure {
    public PersonalMemoSaveMemoClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The stored array holds listener, View and JoinPoint in that order; run ignores its own
        // args and always returns null.
        Object[] state = this.state;
        SaveMemoClickListener.saveMemo((SaveMemoClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
