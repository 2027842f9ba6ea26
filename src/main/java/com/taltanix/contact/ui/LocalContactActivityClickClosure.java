/*
 * An AspectJ around closure. run calls LocalContactActivity.onBackClick with the activity, View
 * and JoinPoint from state slots 0, 1 and 2, and returns null.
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
        LocalContactActivity.onBackClick((LocalContactActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
