/*
 * An AspectJ around closure. run takes the ConferenceOperationClickListener, View and JoinPoint
 * from state slots 0, 1 and 2, calls its static handleClick and returns null.
 */
package com.taltanix.contact.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupSubActivityClickClosure extends AroundClosure {
    public GroupSubActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        ConferenceOperationClickListener.handleClick((ConferenceOperationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
