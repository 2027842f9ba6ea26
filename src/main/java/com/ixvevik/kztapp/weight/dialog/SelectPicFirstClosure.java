/*
 * AspectJ around-closure: run unpacks the state array (dialog, view, join point) and passes it to
 * SelectPicDialog.invokeAlbumSelected, returning null.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectPicFirstClosure extends AroundClosure
{
    public SelectPicFirstClosure(Object[] args)
    {
        super(args);
    }
    
    public java.lang.Object run(Object[] paramArgs)
    {
        Object[] state = this.state;
        SelectPicDialog.invokeAlbumSelected((SelectPicDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
