/*
 * Closure that passes its stored state, in the order activity, view, join point, to
 * FragmentContentActivity.onClickBody and returns null, ignoring the array given to run.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentClickClosure extends AroundClosure {
    public FragmentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        FragmentContentActivity.onClickBody((FragmentContentActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
