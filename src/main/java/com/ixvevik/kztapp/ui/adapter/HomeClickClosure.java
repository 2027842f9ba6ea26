/*
 * Lets an AspectJ around advice run HomeAdapter's ClickListener body later. The listener, clicked
 * View and JoinPoint are stored as state and replayed.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeClickClosure extends AroundClosure {
    public HomeClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Nothing is returned because the click body is void.
        Object[] state = this.state;
        HomeAdapter.ClickListener.onClickBody(
                (HomeAdapter.ClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
