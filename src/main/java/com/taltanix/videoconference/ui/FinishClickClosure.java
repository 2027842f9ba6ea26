/*
 * Around-advice closure whose run takes the listener, View and JoinPoint from its stored state and
 * calls FinishClickListener.onFinishClicked. It ignores run's arguments and returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishClickClosure extends AroundClosure {
    public FinishClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FinishClickListener.onFinishClicked((FinishClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
