/*
 * Click listener for a work order's open/close toggle, holding the adapter, the order and the two
 * views it was created with. onClick builds an AspectJ join point for its own onClick method and
 * runs the click aspect's beforePoint hook. It then hands onViewClicked a closure over this
 * listener, the view and the join point. onToggleClicked flips the order's stored open flag
 * through the adapter's toggleProcessTasks.
 */
package com.taltanix.emergency.ui.assignment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.AssignmentInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WorkOrderAllListAdapter$a implements View.OnClickListener {
  /**
   * Built once in the static initializer and shared by all instances; it describes the onClick
   * method for join points.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  final WorkOrderAllListAdapter adapter;
  final AssignmentInfo finalInfo;
  final TextView finalTvOpenOrCloseBtn;
  final LinearLayout finalLlProcessTaskContent;

  private static void initStaticPart() {
    Factory factory = new Factory("SourceFile", WorkOrderAllListAdapter$a.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.assignment.adapter.WorkOrderAllListAdapter$a", "android.view.View", "v", "", "void"), 241);
  }

  static {
    initStaticPart();
  }

  WorkOrderAllListAdapter$a(WorkOrderAllListAdapter adapter, AssignmentInfo finalInfo, TextView finalTvOpenOrCloseBtn, LinearLayout finalLlProcessTaskContent) {
    this.adapter = adapter;
    this.finalInfo = finalInfo;
    this.finalTvOpenOrCloseBtn = finalTvOpenOrCloseBtn;
    this.finalLlProcessTaskContent = finalLlProcessTaskContent;
  }

  @Override
  public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
    AopClickAspect.aspectOf().beforePoint(joinPoint);
    AopClickAspect aopClickAspect = AopClickAspect.aspectOf();
    Object[] args = {this,v,joinPoint};
    aopClickAspect.onViewClicked(new AllListClickClosure(args).linkClosureAndJoinPoint(69648));
  }

  static final void onToggleClicked(WorkOrderAllListAdapter$a listener, View v, JoinPoint joinPoint) {
    // Passes the negation of the current flag, so a closed section opens and an open one closes.
    listener.adapter.toggleProcessTasks(listener.finalInfo, listener.finalTvOpenOrCloseBtn, listener.finalLlProcessTaskContent, !listener.finalInfo.isOpenProcessTask());

  }

}
