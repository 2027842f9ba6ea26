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
    public Object run(Object[] args) {
        // state needs at least three entries in the order listener, View, JoinPoint, or run
        // throws.
        Object[] state = this.state;
        CameraToggleListener listener = (CameraToggleListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        CameraToggleListener.onClickBody(listener, view, point);
        return null;
    }
}
