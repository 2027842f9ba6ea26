/*
 * Wraps a contact row click so that, when run, the stored item listener's onClick gets the stored
 * view; the args given to run are ignored.
 */
package com.taltanix.contact.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactClickClosure extends AroundClosure {
  public ContactClickClosure(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ((ItemClickListener) state[0]).onClick((View) state[1]);
    return null;
  }
}
