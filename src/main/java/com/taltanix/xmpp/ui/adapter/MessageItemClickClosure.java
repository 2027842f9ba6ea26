/*
 * An AroundClosure whose state holds a GMeetJoinClickListener, the view and a JoinPoint. run hands
 * the view to that listener's onClick.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageItemClickClosure extends AroundClosure {
    public MessageItemClickClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // The run arguments are ignored. The state array is used in place of them, in the order it
        // was built.
        Object[] state = this.state;
        ((GMeetJoinClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
