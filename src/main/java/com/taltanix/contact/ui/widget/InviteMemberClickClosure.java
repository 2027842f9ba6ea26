/*
 * Wraps a phone number row click so that, when run, the stored listener, view and join point are
 * handed on to PhoneItemClickListener.onItemClicked.
 */
package com.taltanix.contact.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InviteMemberClickClosure extends AroundClosure {
  public InviteMemberClickClosure(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    PhoneItemClickListener.onItemClicked((PhoneItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
