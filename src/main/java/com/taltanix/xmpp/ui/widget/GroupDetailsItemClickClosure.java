/*
 * Wraps a group member item click as an AspectJ AroundClosure: run casts the three state slots to
 * the GroupItemClickListener, the clicked View and the JoinPoint, invokes onItemClickBody with
 * them and always returns null.
 */
package com.taltanix.xmpp.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupDetailsItemClickClosure extends AroundClosure {
    public GroupDetailsItemClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        GroupItemClickListener.onItemClickBody(( GroupItemClickListener)state[0],  (View)state[1], ( JoinPoint) state[2]);
        return null;
    }
}
