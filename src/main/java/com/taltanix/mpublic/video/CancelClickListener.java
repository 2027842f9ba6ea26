/*
 * Cancel-button listener for RecordVideo that throws the recording away. Clicks go through
 * AopClickAspect in the same way as the other buttons: onClick passes a CancelClickClosure to
 * onViewClicked, and its run calls discardRecording.
 */
package com.taltanix.mpublic.video;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.FileTool;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {
    final RecordVideo activity;

    CancelClickListener(final RecordVideo activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] state = {this, v, point};
        aspect.onViewClicked(new CancelClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Hides sure, cancel and the guide, then deletes the file at outputPath. It sets firstSegment
     * back to true so the next segment is renamed rather than merged. Because recording is false,
     * the queued message 2 shows the switch button again.
     */
    static final void discardRecording(CancelClickListener cc,View v,JoinPoint point){
            cc.activity.sureButton.setVisibility(View.GONE);
            cc.activity.cancelButton.setVisibility(View.GONE);
            cc.activity.guideLayout.setVisibility(View.GONE);
            FileTool.deleteFile(cc.activity.outputPath);
            cc.activity.firstSegment = true;
            cc.activity.stateHandler.sendEmptyMessage(2);

    }

    private static JoinPoint.StaticPart joinPoint=null;

    static{
        createJoinPoint();
    }

    private static void createJoinPoint(){
        Factory factory=new Factory("SourceFile", CancelClickListener.class);
        joinPoint=factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.mpublic.video.CancelClickListener", "android.view.View", "v", "", "void"), 363);
    }
}
