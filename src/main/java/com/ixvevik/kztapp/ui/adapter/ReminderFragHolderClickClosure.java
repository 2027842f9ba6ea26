/*
 * Resumes the ReminderFragAdapter holder's ClickListener body when an AspectJ around advice
 * proceeds. The listener, View and JoinPoint stored as state are passed straight to onClickBody.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReminderFragHolderClickClosure extends AroundClosure {
    public ReminderFragHolderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index order listener, View, JoinPoint must match construction.
        Object[] state = this.state;
        ReminderFragAdapter.ReminderFragHolder.ClickListener.onClickBody(
                (ReminderFragAdapter.ReminderFragHolder.ClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
