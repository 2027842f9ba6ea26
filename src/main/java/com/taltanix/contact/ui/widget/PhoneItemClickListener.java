/*
 * Handles a click on a phone number row by passing it through the AopClickAspect click aspect,
 * which receives an InviteMemberClickClosure wrapping this listener, the view and the join point.
 * When that closure runs, onItemClicked updates the shared selection map of
 * ChoosePhoneNumMemberView so that each contact has at most one chosen number, then refreshes the
 * next button, notifies the choose listener and redraws the rows.
 */
package com.taltanix.contact.ui.widget;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.bean.ContactInfo;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PhoneItemClickListener implements View.OnClickListener {
  final ChoosePhoneNumMemberView.InviteMemberAdapter adapter;
  final int groupPosition;
  final int childPosition;
  final ChoosePhoneNumMemberView memberView;

  PhoneItemClickListener(ChoosePhoneNumMemberView.InviteMemberAdapter adapter, ChoosePhoneNumMemberView memberView, int groupPosition, int childPosition) {
    this.adapter = adapter;
    this.memberView = memberView;
    this.groupPosition = groupPosition;
    this.childPosition = childPosition;
  }

  // Selects the clicked number for its contact, replacing any other number of that contact, or deselects it
  static final void onItemClicked(PhoneItemClickListener listener, View view, JoinPoint joinPoint) {
    ChoosePhoneNumMemberView.InviteMemberAdapter.ChildTag tag = (ChoosePhoneNumMemberView.InviteMemberAdapter.ChildTag) view.getTag();
    // Ignores the click if the view's tag no longer points at the positions this listener was
    // created for.
    if (tag.groupPosition != listener.groupPosition || tag.childPosition != listener.childPosition)
      return;
    List<ContactInfo.PhoneNumberInfo> phoneNumberInfoList = listener.memberView.contactList.get(listener.groupPosition).getPhoneNumbers();
    String number = phoneNumberInfoList.get(listener.childPosition).getNumber();
    if (listener.memberView.phoneNums.containsKey(number)) {
      listener.memberView.phoneNums.remove(number);
      listener.memberView.setNextButtonVisiable();
      listener.memberView.onChooseListClickListener.onChooseItem(0);
      listener.adapter.notifyDataSetChanged();
    } else {
      // Choosing a new number first drops the contact's other numbers: with numbers A and B and A
      // chosen, clicking B removes A and then adds B. Clicking B again takes the branch above and
      // leaves the contact with no number.
      for (int i = 0; i < phoneNumberInfoList.size(); i++) {
        if (i == tag.childPosition) continue;
        String pn = phoneNumberInfoList.get(i).getNumber();
        if (listener.memberView.phoneNums.containsKey(pn)) {
          listener.memberView.phoneNums.remove(pn);
        }
      }
      listener.memberView.phoneNums.put(number, listener.memberView.contactList.get(listener.groupPosition));
      listener.memberView.setNextButtonVisiable();
      listener.memberView.onChooseListClickListener.onChooseItem(0);
      listener.adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onClick(View v) {
    // The aspect gets the join point before the click runs, then receives the closure whose run
    // performs onItemClicked.
    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
    AopClickAspect.aspectOf().beforePoint(joinPoint);
    // The order of this array is the order in which InviteMemberClickClosure.run reads its state
    // slots: listener, view, join point.
    Object[] args = new Object[]{this, v, joinPoint};
    final InviteMemberClickClosure inviteMemberClickClosure = new InviteMemberClickClosure(args);
    AopClickAspect aopClickAspect = AopClickAspect.aspectOf();
    ProceedingJoinPoint proceedingJoinPoint = inviteMemberClickClosure.linkClosureAndJoinPoint(69648);
    aopClickAspect.onViewClicked(proceedingJoinPoint);
  }

  private static JoinPoint.StaticPart clickJoinPoint = null;
  /**
   * Builds the static join point data once, when the class loads, so each click only builds the
   * dynamic part.
   */
  private static void initJoinPoints() {
    Factory factory = new Factory("SourceFile", PhoneItemClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.contact.ui.widget.PhoneItemClickListener", "android.view.View", "v", "", "void"), 252);
  }

  static {
    initJoinPoints();
  }
}
