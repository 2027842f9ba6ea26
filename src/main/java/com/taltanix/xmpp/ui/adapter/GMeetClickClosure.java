/*
 * An AroundClosure whose state holds a LiveSubscribeClickListener, the view and a JoinPoint. run
 * hands the view to that listener's onClick.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GMeetClickClosure extends AroundClosure {
    public GMeetClickClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // The run arguments are ignored. The three state entries are cast in fixed order:
        // listener, view, join point.
        Object[] state = this.state;
        ((LiveSubscribeClickListener) state[0]).onClick((View) state[1]);
        return null;
    }

}
