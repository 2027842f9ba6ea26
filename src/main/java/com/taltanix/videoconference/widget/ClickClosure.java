/*
 * Holds the listener, the clicked view and the join point, and on run passes them to
 * PhoneClickListener.toggleSelection, returning null.
 */
package com.taltanix.videoconference.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {

    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PhoneClickListener.toggleSelection((PhoneClickListener)this.state[0],(View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }

}
