/*
 * An AroundClosure whose state array holds listener, view and JoinPoint. run passes them to
 * GMeetRemindJoinClickListener.joinGMeet.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceItemClickClosure extends AroundClosure {
    public FaceItemClickClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // The run arguments are ignored. The cast order has to match the order of the state array.
        Object[] state = (Object[]) this.state;
        GMeetRemindJoinClickListener.joinGMeet((GMeetRemindJoinClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
