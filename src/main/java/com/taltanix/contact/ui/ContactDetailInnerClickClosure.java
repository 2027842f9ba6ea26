/*
 * An AspectJ around closure. run casts state slots 0, 1 and 2 to PortraitClickListener, View and
 * JoinPoint, calls PortraitClickListener.handleClick with them and returns null.
 */
package com.taltanix.contact.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactDetailInnerClickClosure extends AroundClosure {
    public ContactDetailInnerClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        PortraitClickListener.handleClick((PortraitClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
