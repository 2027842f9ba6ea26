/*
 * Lets an AspectJ around advice resume a consulting holder click. The state array captured at
 * construction holds the listener (the expand arrow's listener set in bind), the clicked View and
 * the JoinPoint, and run hands the View to the listener.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ConsultingHolderClickClosure extends AroundClosure {
    public ConsultingHolderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run arguments are ignored; casts rely on the order listener, View, JoinPoint.
        Object[] state = this.state;
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
