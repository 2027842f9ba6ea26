/*
 * An AspectJ around closure. run takes the BackClickListener, View and JoinPoint from state slots
 * 0, 1 and 2, calls BackClickListener.handleClick and returns null.
 */
package com.taltanix.contact.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentContentInnerClickClosure extends AroundClosure {
    public FragmentContentInnerClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        BackClickListener.handleClick((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
