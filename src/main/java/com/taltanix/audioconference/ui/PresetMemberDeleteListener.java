/*
 * Handles taps on a preset member row's delete area. onClick creates a join point, calls the click
 * aspect's beforePoint, and gives onViewClicked a PresetMemberDeleteClosure holding this listener,
 * the view and the join point. onDeleteClicked runs only when the aspect proceeds. It then sends
 * non-group members to the adapter's deleteClickListener and shows a toast for type 1.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.bean.ConferenceContactInfo;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PresetMemberDeleteListener implements View.OnClickListener {
    /**
     * Built once by the static initializer and reused for every click's join point.
     */
    private static JoinPoint.StaticPart ajc$staticPart = null;
    final PresetMemberAdapter adapter;
    final ConferenceContactInfo info;

    static {
        ajc$preClinit();
    }

    PresetMemberDeleteListener(PresetMemberAdapter adapter, ConferenceContactInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    // Builds the static join point part for the woven onClick
    private static void ajc$preClinit() {
        Factory factory = new Factory("SourceFile", PresetMemberDeleteListener.class);
        ajc$staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.audioconference.ui.PresetMemberDeleteListener", "android.view.View", "v", "",
                "void"), 168);
    }

    @Override
    public void onClick(View v) {
        // Each click gets its own join point, with this as this and target and v as its argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$staticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.onViewClicked(new PresetMemberDeleteClosure(state).linkClosureAndJoinPoint(69648));
    }

    // Body of onClick, run through the click aspect; type 1 (group) rows can't be removed
    static final void onDeleteClicked(PresetMemberDeleteListener listener, View v, JoinPoint joinPoint) {
        // Nothing happens at all, not even the toast, while no delete callback is set.
        if (listener.adapter.deleteClickListener != null) {
            int type = listener.info.getType();
            if (type != 1) {
                listener.adapter.deleteClickListener.onClick(v);
            } else {
                UiUtils.showCenterToast(listener.adapter.context.getResources().getString(R.string.prohibited_delete_group_member));
            }
        }
    }
}
