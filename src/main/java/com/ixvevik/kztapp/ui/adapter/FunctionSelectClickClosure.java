/*
 * Resumes FunctionSelectAdapter's ClickListener body when an AspectJ around advice proceeds. The
 * three captured values, listener, View and JoinPoint, are kept in state.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FunctionSelectClickClosure extends AroundClosure {
    public FunctionSelectClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A state array in any other order would fail these casts.
        Object[] state = this.state;
        RemoveClickListener.handleRemove(
                (RemoveClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
