/*
 * An AroundClosure whose run ignores its args and calls SwitchClickListener.handleSwitch with the listener, view and join
 * point from state indexes 0, 1 and 2. It returns null.
 */
package com.taltanix.mpublic.video;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SwitchClickClosure extends AroundClosure {
    public SwitchClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SwitchClickListener.handleSwitch((SwitchClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
