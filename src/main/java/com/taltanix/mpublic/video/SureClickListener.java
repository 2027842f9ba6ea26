/*
 * Sure-button listener for RecordVideo that accepts the recording. onClick builds a join point,
 * calls the aspect's beforePoint, and passes a SureClickClosure holding this listener, the view
 * and the join point to onViewClicked. The closure's run calls finishWithOk, which returns
 * RESULT_OK and closes the activity.
 */
package com.taltanix.mpublic.video;

import android.app.Activity;
import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SureClickListener implements View.OnClickListener {
    final RecordVideo activity;

    SureClickListener(final RecordVideo activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] state = {this, v, point};
        aspect.onViewClicked(new SureClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void finishWithOk(SureClickListener sc,View v,JoinPoint point){
            sc.activity.setResult(Activity.RESULT_OK);
            sc.activity.finish();
    }

    /**
     * Created once when the class loads, before any click reads it.
     */
    private static JoinPoint.StaticPart joinPoint=null;

    static{
        createJoinPoint();
    }

    private static void createJoinPoint(){
        Factory factory=new Factory("SourceFile", SureClickListener.class);
        joinPoint=factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.mpublic.video.SureClickListener", "android.view.View", "v", "", "void"), 351);
    }
}
