/*
 * Carries the listener, view and join point that VolumeToggleClickListener.onClick packs. When the
 * aspect proceeds, run unpacks them in that order, calls handleClick, ignores its own argument and
 * returns null.
 */
package com.taltanix.intercom.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VolumeToggleClickClosure extends AroundClosure {

    public VolumeToggleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeToggleClickListener.handleClick((VolumeToggleClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
