/*
 * Carries a FunctionAdapter SecondClickListener click through an AspectJ around advice. The
 * constructor keeps the listener, View and JoinPoint, and run hands them to onClickBody.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FunctionAdapterSecondClickClosure extends AroundClosure {
    public FunctionAdapterSecondClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run always yields null; its own arguments are unused.
        Object[] state = this.state;
        AppClickListener.handleItemClick(
                (AppClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
