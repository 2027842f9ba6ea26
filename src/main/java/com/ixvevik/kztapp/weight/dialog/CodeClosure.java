/*
 * AspectJ around-closure for the tube-code icon click. run unpacks the state array (dialog, view,
 * join point) and calls NucleicAcidDialog.onCodeClick, returning null.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CodeClosure extends AroundClosure
{
    public CodeClosure(Object[] args)
    {
        super(args);
    }
    
    public java.lang.Object run(Object[] paramArgs)
    {
        Object[] state = this.state;
        NucleicAcidDialog.onCodeClick((NucleicAcidDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
