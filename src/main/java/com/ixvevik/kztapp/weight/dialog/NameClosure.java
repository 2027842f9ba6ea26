/*
 * AspectJ around-closure for the name icon click. run unpacks the state array (dialog, view, join
 * point) and calls NucleicAcidDialog.onNameClick, returning null.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NameClosure extends AroundClosure
{
    public NameClosure(Object[] args)
    {
        super(args);
    }
    
    public java.lang.Object run(Object[] paramArgs)
    {
        Object[] state = this.state;
        NucleicAcidDialog.onNameClick((NucleicAcidDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
