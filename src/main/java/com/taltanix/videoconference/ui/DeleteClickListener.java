/*
 * Handles a tap on a participant row's delete area with AspectJ click advice. onClick builds a
 * JoinPoint, runs the aspect's before advice, then passes the aspect a DeleteClickClosure whose
 * run calls handleClick. handleClick refuses to remove the current user and shows a toast instead.
 * Otherwise it passes the View on to the adapter's click listener.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.bean.ConferenceContactInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DeleteClickListener implements View.OnClickListener {
  DeleteClickListener(ConferenceParticipantsAdapter conferenceParticipantsAdapter, ConferenceContactInfo responseItem) {
    this.adapter = conferenceParticipantsAdapter;
    this.info = responseItem;
  }
  final ConferenceParticipantsAdapter adapter;
  final ConferenceContactInfo info;
  static {
    initJoinPoint();
  }

  /**
   * Built once by the static initializer and shared by every instance to create each click's
   * JoinPoint.
   */
  private static JoinPoint.StaticPart clickPointcut;

  private static void initJoinPoint() {
    Factory mFactory =
        new Factory("SourceFile",DeleteClickListener.class);
    clickPointcut =
        mFactory.makeSJP("method-execution", mFactory.makeMethodSig("1",
            "onClick", "com.taltanix.videoconference.ui.DeleteClickListener", "android.view.View", "v"
            , "", "void"), 148);
  }
  @Override
  public void onClick(View v) {

    JoinPoint jp = Factory.makeJP(clickPointcut, this,this,v);
    AopClickAspect.aspectOf().beforePoint(jp);
    AopClickAspect.aspectOf().onViewClicked(
        new DeleteClickClosure(new Object[]{this,v,jp}).linkClosureAndJoinPoint(69648));

  }
  static final void handleClick(DeleteClickListener listener, View v, JoinPoint jp) {
    // When the adapter has no listener, nothing happens, not even the toast about the creator.
    if (listener.adapter.clickListener != null) {
      if (listener.info.getContactId().equals(Api.getApiAuth().getMyContactInfo().getId())) {
        UiUtils.showCenterToast(listener.adapter.context.getString(R.string.video_conference_not_delete_creator));
      } else {
        listener.adapter.clickListener.onClick(v);
      }
    }
  }

}
