/*
 * Bundles a ClickAspectListener, the clicked view and the join point, and when the click aspect's
 * around advice proceeds, calls ClickAspectListener.handleClick with them; state slots must keep
 * this order.
 */
package com.taltanix.base.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The type Click aspect closure.
 */
public class ClickAspectClosure extends AroundClosure {

	  public ClickAspectClosure(Object[] args) {
		  super(args);
	  	}

	  @Override
	  public Object run(Object[] args) {
	     Object[] state = this.state;
	     ClickAspectListener listener = (ClickAspectListener) state[0];
	     android.view.View v = (android.view.View) state[1];
	     JoinPoint joinPoint = (JoinPoint) state[2];
	     ClickAspectListener.handleClick(listener, v, joinPoint);
	     return null;
	  }
}
