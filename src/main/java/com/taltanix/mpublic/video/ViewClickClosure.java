/*
 * Lets AspectJ around advice resume the switch listener's click handling: run ignores its
 * arguments and calls handleSwitch with what the state array holds.
 */
package com.taltanix.mpublic.video;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that invokes the original click body of the switch listener.
 */
public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] params = this.state;
        // Slots 0 to 2 must hold the listener, the clicked view and the join point, in that order,
        // or these casts throw.
        SwitchClickListener.handleSwitch((SwitchClickListener) params[0], (View) params[1], (JoinPoint) params[2]);
        return null;
    }
}
