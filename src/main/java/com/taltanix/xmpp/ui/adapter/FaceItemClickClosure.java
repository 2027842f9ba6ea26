/*
 * An AroundClosure whose state holds a GMeetRemindJoinClickListener, the view and a JoinPoint. run
 * hands the view to that listener's onClick.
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
        Object[] state = this.state;
        ((GMeetRemindJoinClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
