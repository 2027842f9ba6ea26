/*
 * Closure whose run unpacks the popup, row view and join point, in that array order, and calls
 * AppSelectPopup.updateSelectedTag with them.
 */
package com.ixvevik.kztapp.weight.scrollpicker;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppSelectClosure extends AroundClosure {
    public AppSelectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AppSelectPopup.updateSelectedTag((AppSelectPopup) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
