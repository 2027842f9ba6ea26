/*
 * Carries a GroupAddClickListener click through AspectJ's AroundClosure: run reads the state array
 * in the order listener, clicked View, join point, passes them to onAddClickBody and always
 * returns null, ignoring args.
 */
package com.taltanix.xmpp.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupDetailsItemLongClickClosure extends AroundClosure {
    public GroupDetailsItemLongClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GroupAddClickListener.onAddClickBody(( GroupAddClickListener)state[0],  (View)state[1], ( JoinPoint) state[2]);
        return null;
    }
}
