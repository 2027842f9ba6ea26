/*
 * An AspectJ around closure. When run, it calls CloseClickListener.hideKeyboardAndFinish with the
 * listener, the clicked View and the JoinPoint held in state slots 0, 1 and 2, ignores params and
 * returns null.
 */
package com.taltanix.contact.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseContactOrGroupClickClosure extends AroundClosure {
    public ChooseContactOrGroupClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        CloseClickListener.hideKeyboardAndFinish((CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
