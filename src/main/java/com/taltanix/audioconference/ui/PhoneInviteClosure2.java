/*
 * An AroundClosure whose state, passed to the constructor as {listener, view, join point}, is
 * unpacked in run to call PhoneInviteClickListener2.invitePhone. run ignores its own args and
 * always returns null.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneInviteClosure2 extends AroundClosure {
    public PhoneInviteClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhoneInviteClickListener2.invitePhone((PhoneInviteClickListener2)state[0], (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
