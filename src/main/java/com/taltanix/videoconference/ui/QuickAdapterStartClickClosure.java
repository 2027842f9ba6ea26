/*
 * Wraps a StartClickListener, a view and a join point as an around closure. run ignores its
 * argument and passes the stored state to StartClickListener.startConference, then returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickAdapterStartClickClosure extends AroundClosure {
    public QuickAdapterStartClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StartClickListener.startConference((StartClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
