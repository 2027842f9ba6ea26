/*
 * Handles the refresh button of SendLocationActivity by passing each click through AopClickAspect:
 * first to beforePoint, then to onViewClicked wrapped in SendLocationRefreshClickClosure.
 * The refresh sets isFirstLoc and restarts locating, so the next fix recenters the map and reloads
 * nearby POIs.
 */
package com.taltanix.map.ui.activity;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SendLocationActivityRefreshClickHandler implements View.OnClickListener {
  /**
   * Describes onClick for every click; filled once by the static block before any instance exists.
   */
  private static JoinPoint.StaticPart ajc$staticPart = null;

  final SendLocationActivity activity;

  static {
    ajc$preClinit();
  }

  SendLocationActivityRefreshClickHandler(SendLocationActivity activity) {
    this.activity = activity;
  }

  private static void ajc$preClinit() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SourceFile", SendLocationActivityRefreshClickHandler.class);
    ajc$staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.map.ui.activity.SendLocationActivityRefreshClickHandler", "android.view.View", "v", "", "void"), 344);
  }

  @Override
  public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(ajc$staticPart,this,this,v);
    AopClickAspect aspectOf = AopClickAspect.aspectOf();
    // 先交给切面做点击前处理，再通过闭包执行真正的点击逻辑
    aspectOf.beforePoint(joinPoint);

    ProceedingJoinPoint linkClosureAndJoinPoint =
            new SendLocationRefreshClickClosure(new Object[]{this,v, joinPoint}).linkClosureAndJoinPoint(69648);
    aspectOf.onViewClicked(linkClosureAndJoinPoint);
  }

  /**
   * Static, with the handler passed as this_ to reach the activity; isFirstLoc must be set before
   * startLocate for the next fix to move the map.
   */
  static final void onRefreshClicked(SendLocationActivityRefreshClickHandler this_, View view, JoinPoint jp) {
    this_.activity.isFirstLoc = true;
    this_.activity.startLocate();
  }
}
