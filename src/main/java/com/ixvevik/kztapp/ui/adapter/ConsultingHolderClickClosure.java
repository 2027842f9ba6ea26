/*
 * Lets an AspectJ around advice resume a consulting holder click. The state array captured at
 * construction holds the listener, the clicked View and the JoinPoint, and run forwards them to
 * onClickBody.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConsultingHolderClickClosure extends AroundClosure {
    public ConsultingHolderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run arguments are ignored; casts rely on the order listener, View, JoinPoint.
        Object[] state = this.state;
        ConsultingComplaintsAdapter.ConsultingHolder.ClickListener.onClickBody(
                (ConsultingComplaintsAdapter.ConsultingHolder.ClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
