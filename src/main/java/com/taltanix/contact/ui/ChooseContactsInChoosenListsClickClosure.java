/*
 * An AspectJ around closure for the chosen-lists screen. run passes state slots 0, 1 and 2 (the
 * CloseClickListener, the clicked View and the JoinPoint) to hideKeyboardAndFinish and always
 * returns null.
 */
package com.taltanix.contact.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseContactsInChoosenListsClickClosure extends AroundClosure {
    public ChooseContactsInChoosenListsClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        ChooseContactsInChoosenListsActivity.CloseClickListener.hideKeyboardAndFinish((ChooseContactsInChoosenListsActivity.CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
