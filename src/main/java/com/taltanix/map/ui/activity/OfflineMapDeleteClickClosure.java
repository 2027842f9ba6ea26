/*
 * Holds a pending offline-map delete click as an AspectJ around-closure that the click aspect may
 * proceed with later.
 */
package com.taltanix.map.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OfflineMapDeleteClickClosure extends AroundClosure {

    public OfflineMapDeleteClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the state order listener, view, join point; the handler's result is
        // not passed back, so run returns null.
        OfflineMapActivityDeleteClickHandler.doDeleteClick(((OfflineMapActivityDeleteClickHandler) state[0]),
                ((View) state[1]),
                ((JoinPoint) state[2]));
        return null;
    }
}
