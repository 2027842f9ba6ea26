/*
 * Wraps a contact row click so that, when run, the stored item listener, view and join point are
 * handed in that order to onItemClickAdvice; the args given to run are ignored.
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
    ChooseContactOrGroupListView.ContactOrGroupAdapter.ItemClickListener.onItemClickAdvice((ChooseContactOrGroupListView.ContactOrGroupAdapter.ItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
