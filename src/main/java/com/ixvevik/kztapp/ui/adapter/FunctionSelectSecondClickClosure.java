/*
 * Forwards a click from FunctionSelectAdapter's SecondClickListener through an AspectJ around
 * advice. run unpacks listener, View and JoinPoint from state and calls onClickBody.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FunctionSelectSecondClickClosure extends AroundClosure {
    public FunctionSelectSecondClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Arguments given to run are ignored in favour of the stored state.
        Object[] state = this.state;
        SelectItemClickListener.handleItemClick(
                (SelectItemClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
