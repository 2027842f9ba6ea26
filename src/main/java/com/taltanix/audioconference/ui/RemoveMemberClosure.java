/*
 * An AroundClosure whose state {listener, view, join point} is unpacked in run to call
 * RemoveMemberClickListener.removeMember. run ignores its args and always returns null.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemoveMemberClosure extends AroundClosure {
    public RemoveMemberClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RemoveMemberClickListener.removeMember((RemoveMemberClickListener)state[0], (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
