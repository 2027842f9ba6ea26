/*
 * Closure that holds the click listener, the clicked view and the join point; run unpacks them in
 * that order and passes them to MenuDialog$1.handleClick, returning null.
 */
package com.taltanix.base.setting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MenuDialog$1$AjcClosure1 extends AroundClosure {
    public MenuDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MenuDialog$1.handleClick((MenuDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
