/*
 * An AroundClosure that carries a click, packed as listener, view and JoinPoint, through to
 * GMeetJoinClickListener.joinGMeet.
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
        Object[] state = (Object[]) this.state;
        GMeetJoinClickListener.joinGMeet((GMeetJoinClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
