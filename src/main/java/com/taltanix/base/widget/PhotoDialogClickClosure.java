/*
 * Stores the PhotoDialogClickListener, clicked view and join point so the click aspect's around
 * advice can proceed into PhotoDialogClickListener.handleClick; slots must stay in this order.
 */
package com.taltanix.base.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The type Photo dialog click closure.
 */
public class PhotoDialogClickClosure extends AroundClosure {

	public PhotoDialogClickClosure(Object[] args) { 
		super(args); 
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PhotoDialogClickListener listener = (PhotoDialogClickListener) state[0];
		android.view.View v = (android.view.View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		PhotoDialogClickListener.handleClick(listener, v, joinPoint);
		return null;
	}
}
