/*
 * Holds the CancelClickListener, clicked view and join point so the click aspect's around advice
 * can run CancelClickListener.dismissDialog; the state array must keep that order for the casts in
 * run.
 */
package com.taltanix.base.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The type Action sheet click closure.
 */
public class ActionSheetClickClosure extends AroundClosure {

	  public ActionSheetClickClosure(Object[] args) { 
		  super(args); 
	  	}

	  @Override
	  public Object run(Object[] args) {
	     Object[] state = this.state;
	     CancelClickListener listener = (CancelClickListener) state[0];
	     android.view.View v = (android.view.View) state[1];
	     JoinPoint joinPoint = (JoinPoint) state[2];
		  CancelClickListener.dismissDialog(listener, v, joinPoint);
	     return null;
	  }
}
