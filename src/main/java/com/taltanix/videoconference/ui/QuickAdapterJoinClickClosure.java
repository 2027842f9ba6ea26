/*
 * Wraps a JoinClickListener, a view and a join point as an around closure. run ignores its
 * argument and passes the stored state to JoinClickListener.joinConference, then returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickAdapterJoinClickClosure extends AroundClosure {
    public QuickAdapterJoinClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        JoinClickListener.joinConference(((JoinClickListener) state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
