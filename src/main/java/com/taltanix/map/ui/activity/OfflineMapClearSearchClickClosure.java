/*
 * Carries a pending clear-search click on the offline map as an AspectJ around-closure, so the
 * click aspect can decide whether and when to run it.
 */
package com.taltanix.map.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OfflineMapClearSearchClickClosure extends AroundClosure {

    public OfflineMapClearSearchClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The first three state slots must hold the listener, the clicked view and its join point;
        // run always returns null.
        OfflineMapActivityClearSearchClickHandler.doClearSearch(((OfflineMapActivityClearSearchClickHandler) state[0]),
                ((View) state[1]),
                ((JoinPoint) state[2]));
        return null;
    }
}
