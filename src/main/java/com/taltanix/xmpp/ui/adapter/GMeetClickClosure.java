/*
 * An AroundClosure that unpacks listener, view and JoinPoint from its state and calls
 * LiveSubscribeClickListener.subscribeLive with them.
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
        Object[] state = (Object[]) this.state;
        LiveSubscribeClickListener.subscribeLive((LiveSubscribeClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }

}
