/*
 * Handles the send button of SendLocationActivity, routing each click through AopClickAspect in
 * the same way as refresh. The send work turns the activity's current coordinates and chosen POI
 * into a RESULT_OK Intent and closes the activity. The POI is the one tapped in the list when
 * there is one, otherwise the first reverse-geocode result.
 */
package com.taltanix.map.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SendLocationActivitySendClickHandler implements View.OnClickListener {
  /**
   * Built once in the static block before any click and shared by all clicks.
   */
  private static JoinPoint.StaticPart ajc$staticPart = null;

  final SendLocationActivity activity;

  static {
    ajc$preClinit();
  }

  SendLocationActivitySendClickHandler(SendLocationActivity activity) {
    this.activity = activity;
  }

  private static void ajc$preClinit() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SourceFile", SendLocationActivitySendClickHandler.class);
    ajc$staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.map.ui.activity.SendLocationActivitySendClickHandler", "android.view.View", "v", "", "void"), 361);
  }

  @Override
  public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(ajc$staticPart,this,this,v);
    AopClickAspect aspectOf = AopClickAspect.aspectOf();
    // 先交给切面做点击前处理，再通过闭包执行真正的点击逻辑
    aspectOf.beforePoint(joinPoint);

    ProceedingJoinPoint linkClosureAndJoinPoint =
            new SendLocationSendClickClosure(new Object[]{this,v, joinPoint}).linkClosureAndJoinPoint(69648);
    aspectOf.onViewClicked(linkClosureAndJoinPoint);
  }

  static final void onSendClicked(SendLocationActivitySendClickHandler this_, View view, JoinPoint jp) {
    Intent intent = new Intent();
    // Coordinates are sent as decimal strings of the activity fields, which follow the latest fix,
    // map move or selection, not necessarily the POI named below.
    intent.putExtra("longitude", this_.activity.longitude + "");
    intent.putExtra("latitude", this_.activity.latitude + "");
    String name = "";
    String addresses = "";
    if (this_.activity.myPoi != null) {
      // For name "Cafe", addr "1 Main St" and uid "u1" this gives formatted "Cafe(1 Main St)" and
      // address "u1+1 Main St+Cafe".
      name = this_.activity.myPoi.name + "(" + this_.activity.myPoi.addr + ")";
      addresses = this_.activity.myPoi.uid + "+" + this_.activity.myPoi.addr + "+" + this_.activity.myPoi.name;
    } else if (this_.activity.firstPoi != null) {
      name = this_.activity.firstPoi.name + "(" + this_.activity.firstPoi.address + ")";
      addresses = this_.activity.firstPoi.uid + "+" + this_.activity.firstPoi.address + "+" + this_.activity.firstPoi.name;
    } else {
        // With no POI the address keeps the three-part plus-separated shape with blank parts.
        addresses = " + + ";
    }
    // formatted is never empty; it falls back to a single space.
    if (name.length() == 0) {
      name = " ";
    }
    intent.putExtra("formatted", name);
    intent.putExtra("address", addresses);
    this_.activity.setResult(Activity.RESULT_OK, intent);
    this_.activity.finish();
  }
}
