/*
 * Lets an AspectJ around advice proceed into FunctionAdapter's ClickListener body. run reads the
 * listener, clicked View and JoinPoint back out of the stored state.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FunctionAdapterClickClosure extends AroundClosure {
    public FunctionAdapterClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index order must match the order in which the state array was built.
        Object[] state = this.state;
        SelectClickListener.handleSelect(
                (SelectClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
