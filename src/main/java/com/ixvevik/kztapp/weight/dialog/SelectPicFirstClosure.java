/*
 * AspectJ around-closure of SelectPicDialog's album click: run reads the dialog from the state array
 * (dialog, view, join point) and calls its listener's onAlbumSelected, returning null.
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
        ((SelectPicDialog) state[0]).listener.onAlbumSelected();
        return null;
    }
}
