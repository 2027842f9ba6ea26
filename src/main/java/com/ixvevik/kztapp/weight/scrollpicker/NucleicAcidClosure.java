/*
 * Closure whose run unpacks the popup, row view and join point, in that array order, and calls
 * NucleicAcidPopup.updateSelectedInfo to record the selection.
 */
package com.ixvevik.kztapp.weight.scrollpicker;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NucleicAcidClosure extends AroundClosure {
    public NucleicAcidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NucleicAcidPopup.updateSelectedInfo((NucleicAcidPopup) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
