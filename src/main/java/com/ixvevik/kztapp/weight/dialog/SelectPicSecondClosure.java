/*
 * AspectJ around-closure of SelectPicDialog's camera click: run reads the dialog from the state array
 * (dialog, view, join point) and calls its listener's onCameraSelected, returning null.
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
        ((SelectPicDialog) state[0]).listener.onCameraSelected();
        return null;
    }
}
