/*
 * Around-advice closure whose run takes the listener, View and JoinPoint from its stored state and
 * calls AddStreamClickListener.onAddClicked. It ignores run's arguments and returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddStreamClickClosure extends AroundClosure {
    public AddStreamClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddStreamClickListener.onAddClicked((AddStreamClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
