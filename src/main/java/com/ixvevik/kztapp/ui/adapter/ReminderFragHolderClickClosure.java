/*
 * Resumes the ReminderFragAdapter holder's row click when an AspectJ around advice proceeds. The
 * View stored as state next to the listener and JoinPoint is passed to the listener's onClick.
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
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
