/*
 * Holds an EmptyLayout, the clicked view and the join point, and when the click aspect's around
 * advice proceeds, passes the view to the layout's onClick; the state order must match these casts.
 */
package com.taltanix.base.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The type Empty layout click closure.
 */
public class EmptyLayoutClickClosure extends AroundClosure {

	  public EmptyLayoutClickClosure(Object[] args) {
		  super(args);
	  	}

	  @Override
	  public Object run(Object[] args) {
	     Object[] state = this.state;
	     EmptyLayout layout = (EmptyLayout) state[0];
	     android.view.View v = (android.view.View) state[1];
	     JoinPoint joinPoint = (JoinPoint) state[2];
	     layout.onClick(v);
	     return null;
	  }
}
