/*
 * Switch-button listener for RecordVideo, dispatched through AopClickAspect like the other
 * buttons; handleSwitch moves to the next camera by calling switchCamera.
 */
package com.taltanix.mpublic.video;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SwitchClickListener implements View.OnClickListener {
    final RecordVideo activity;

    SwitchClickListener(final RecordVideo activity){
        this.activity = activity;
    }

   @Override
    public void onClick(View v) {
       JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
       AopClickAspect.aspectOf().beforePoint(point);
       AopClickAspect aspect = AopClickAspect.aspectOf();
       Object[] state = {this, v, point};
       aspect.onViewClicked(new ViewClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * stateHandler hides this button while recording, so the switch normally happens with only the
     * preview open.
     */
    static final void handleSwitch(SwitchClickListener sc,View v,JoinPoint point){
             sc.activity.switchCamera();

    }

    private static JoinPoint.StaticPart joinPoint=null;

    static{
        createJoinPoint();
    }

    private static void createJoinPoint(){
        Factory factory=new Factory("SourceFile", SwitchClickListener.class);
        joinPoint=factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.mpublic.video.SwitchClickListener", "android.view.View", "v", "", "void"), 379);
    }
}
