/*
 * Closure whose run unpacks the ItemClickListener, clicked view and join point, in that array
 * order, and calls ItemClickListener.dispatchClick with them.
 */
package com.ixvevik.kztapp.weight.scrollpicker;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ItemClickListener.dispatchClick((ItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
