/*
 * Keeps an EmptyLayout, its clicked view and the join point in state so that proceeding through
 * the click aspect runs the layout's image click (onImgClick); state slots must stay in that order.
 */
package com.taltanix.base.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The type Empty layout init click closure.
 */
public class EmptyLayoutInitClickClosure extends AroundClosure {

	  public EmptyLayoutInitClickClosure(Object[] args) { 
		  super(args); 
	  	}

	  @Override
	  public Object run(Object[] args) {
	     Object[] state = this.state;
	     EmptyLayout layout = (EmptyLayout) state[0];
	     android.view.View v = (android.view.View) state[1];
	     JoinPoint joinPoint = (JoinPoint) state[2];
	     layout.onImgClick(v);
	     return null;
	  }
}
