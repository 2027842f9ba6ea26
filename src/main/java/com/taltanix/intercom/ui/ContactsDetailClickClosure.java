/*
 * Carries the listener, view and join point that ContactsDetailClickListener.onClick packs. When
 * the aspect proceeds, run unpacks them in that order, calls handleClick, ignores its own argument
 * and returns null.
 */
package com.taltanix.intercom.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactsDetailClickClosure extends AroundClosure {

    public ContactsDetailClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ContactsDetailClickListener.handleClick((ContactsDetailClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
