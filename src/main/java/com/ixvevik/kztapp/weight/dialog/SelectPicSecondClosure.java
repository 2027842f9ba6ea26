/*
 * AspectJ around-closure: run unpacks the state array (dialog, view, join point) and passes it to
 * SelectPicDialog.invokeCameraSelected, returning null.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectPicSecondClosure extends AroundClosure
{
    public SelectPicSecondClosure(Object[] args)
    {
        super(args);
    }
    
    public java.lang.Object run(Object[] paramArgs)
    {
        Object[] state = this.state;
        SelectPicDialog.invokeCameraSelected((SelectPicDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
