/*
 * AspectJ around-closure for the personnel-number icon click. run unpacks the state array (dialog,
 * view, join point) and calls NucleicAcidDialog.onPersonnelClick, returning null because that
 * handler is void.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonnelNumberClosure extends AroundClosure
{
    public PersonnelNumberClosure(Object[] args)
    {
        super(args);
    }
    
    public java.lang.Object run(Object[] paramArgs)
    {
        Object[] state = this.state;
        NucleicAcidDialog.onPersonnelClick((NucleicAcidDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
