/*
 * Stores a SlideButton, the clicked view and the join point, then on proceed from the click
 * aspect's around advice hands them to SlideButton.onClickBody; casts rely on that slot order.
 */
package com.taltanix.base.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The type Slide button click closure.
 */
public class SlideButtonClickClosure extends AroundClosure {

	  public SlideButtonClickClosure(Object[] args) { 
		  super(args); 
	  	}

	  @Override
	  public Object run(Object[] args) {
	     Object[] state = this.state;
	     SlideButton button = (SlideButton) state[0];
	     android.view.View v = (android.view.View) state[1];
	     JoinPoint joinPoint = (JoinPoint) state[2];
	     SlideButton.onClickBody(button, v, joinPoint);
	     return null;
	  }
}
