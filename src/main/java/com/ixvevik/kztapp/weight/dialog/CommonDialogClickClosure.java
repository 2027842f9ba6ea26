/*
 * AspectJ around-closure for a CommonDialog button click. run unpacks its state array (dialog,
 * view, join point) and calls CommonDialog.handleClick.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonDialogClickClosure extends AroundClosure
{
    public CommonDialogClickClosure(Object[] args)
    {
        super(args);
    }
    
    public java.lang.Object run(Object[] paramArgs)
    {
        Object[] state = this.state;
        // The casts depend on the array order built in CommonDialog.onClick, and null is returned
        // because the handler is void.
        CommonDialog.handleClick((CommonDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
