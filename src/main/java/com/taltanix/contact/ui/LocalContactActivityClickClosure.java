/*
 * An AspectJ around closure. run hands the View in state slot 1 to the onClick of the
 * LocalContactActivity in slot 0, and returns null.
 */
package com.taltanix.contact.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocalContactActivityClickClosure extends AroundClosure {
    public LocalContactActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        ((LocalContactActivity) state[0]).onClick((View) state[1]);
        return null;
    }
}
