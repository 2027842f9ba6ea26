/*
 * Closure built by PasswordToggleListener.onClick that forwards the click to the static
 * togglePassword.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PasswordToggleClosure extends AroundClosure {
    public PasswordToggleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array is the {this, view, point} array from onClick, so its element order must
        // stay in step with that call.
        PasswordToggleListener.togglePassword((PasswordToggleListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
