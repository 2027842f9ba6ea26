/*
 * AspectJ closure used by around advice to proceed into the camera-toggle click. run reads the
 * listener, View and JoinPoint from state and hands them to
 * CameraToggleListener.toggleCameraBody.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraToggleClickClosure extends AroundClosure {
    public CameraToggleClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        // state needs at least three entries in the order listener, View, JoinPoint, or run
        // throws.
        Object[] arrayOfObject = this.state;
        CameraToggleListener localCameraToggleListener = (CameraToggleListener) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        CameraToggleListener.onClickBody(localCameraToggleListener, localView, localJoinPoint);
        return null;
    }
}
