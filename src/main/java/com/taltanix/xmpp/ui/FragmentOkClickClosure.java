/*
 * Closure that passes its stored state, in the order listener, view, join point, to
 * BackClickListener.onClickBody and returns null; the array given to run is not used.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentOkClickClosure extends AroundClosure {
    public FragmentOkClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BackClickListener.onClickBody((BackClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
