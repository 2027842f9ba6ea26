/*
 * Carries the click state to the aspect. When run is called, it unpacks the listener, view and
 * join point from state, calls onBackClicked and returns null.
 */
package com.taltanix.emergency.ui.announcement;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {

	public OnClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		BackClickListener.onBackClicked((BackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
