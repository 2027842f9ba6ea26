/*
 * An AroundClosure whose state holds a ConferenceClickListener, the view and a JoinPoint. run hands
 * the view to that listener's onClick.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FileClickClosure extends AroundClosure {
    public FileClickClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // The run arguments are ignored. state[0] must be a ConferenceClickListener, or the cast
        // throws.
        Object[] state = this.state;
        ((ConferenceClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
