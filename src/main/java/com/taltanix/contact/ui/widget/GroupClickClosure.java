/*
 * Wraps a group row click so that, when run, the stored check listener's onClick gets the stored
 * view; the args given to run are not read.
 */
package com.taltanix.contact.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupClickClosure extends AroundClosure {
  public GroupClickClosure(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ((ItemCheckListener) state[0]).onClick((View) state[1]);
    return null;
  }
}
