/*
 * An AroundClosure that unpacks listener, view and JoinPoint from its state and calls
 * ConferenceClickListener.notifyConferenceClick with them.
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
        Object[] state = (Object[]) this.state;
        ConferenceClickListener.notifyConferenceClick((ConferenceClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
