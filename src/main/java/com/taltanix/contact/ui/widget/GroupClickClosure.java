/*
 * Wraps a group row click so that, when run, the stored check listener, view and join point go in
 * that order to handleItemClick; the args given to run are not read.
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
    ChooseContactOrGroupListView.ContactOrGroupAdapter.ItemCheckListener.handleItemClick((ChooseContactOrGroupListView.ContactOrGroupAdapter.ItemCheckListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
