/*
 * Closure built by BackClickListener.onClick whose run ignores its argument and passes its state
 * to onBackClicked. The state order must stay listener, View, JoinPoint, or the casts throw.
 */
package com.taltanix.emergency.ui.assignment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {

    public BackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackClickListener.onBackClicked((BackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
