/*
 * Holds the listener, view and join point array built by PhoneInviteClickListener.onClick as its
 * closure state. run ignores its own argument, unpacks that state in order, calls onInviteClicked
 * and returns null.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneInviteClosure extends AroundClosure {
    public PhoneInviteClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhoneInviteClickListener.onInviteClicked((PhoneInviteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
