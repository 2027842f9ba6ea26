/*
 * Toggles mute on the intercom screen. Each click passes through the AopClickAspect, which runs
 * handleClick through a VolumeToggleClickClosure. handleClick flips the activity's volumeMuted
 * flag and swaps the button icon and the seek bar progress to match. The volume saved in
 * recordCount when muting is the value that unmuting restores, so the two branches must change
 * together.
 */
package com.taltanix.intercom.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @desc     : 声音设置监听
 */
class VolumeToggleClickListener implements View.OnClickListener {

    final IntercomActivity activity;
    VolumeToggleClickListener(IntercomActivity activity) {
        this.activity = activity;}
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Runs only when the aspect proceeds with the join point. The listener, view and join point
     * arrive unpacked from the closure's state array in that order.
     */
    static final void handleClick(VolumeToggleClickListener listener, View view, JoinPoint point) {
        if (listener.activity.volumeMuted) {
            listener.activity.volumeEnableButton.setBackgroundResource(R.drawable.voice_seekbar_volume);
            listener.activity.volumeSeekBar.setProgress(listener.activity.recordCount);
            listener.activity.volumeMuted = false;
        } else {
            // Saving currentVolume before zeroing the bar is what lets the next click restore it.
            // For example, volume 6 is stored, the bar drops to 0, and unmuting sets the bar back
            // to 6.
            listener.activity.recordCount = listener.activity.currentVolume;
            listener.activity.volumeEnableButton.setBackgroundResource(R.drawable.voice_seekbar_volume_close);
            listener.activity.volumeSeekBar.setProgress(0);
            listener.activity.volumeMuted = true;
        }
    }
    private static void initStaticParts() {
        Factory factory = new Factory("SourceFile", VolumeToggleClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.intercom.ui.VolumeToggleClickListener", "android.view.View", "v", "", "void"), 1649);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] state = {this, view, point};
        aspect.onViewClicked(new VolumeToggleClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static {
        initStaticParts();
    }
}
