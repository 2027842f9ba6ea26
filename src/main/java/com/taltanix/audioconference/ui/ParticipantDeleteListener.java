/*
 * Handles a tap on a participant row's delete area. onClick builds a join point, passes it to the
 * click aspect's beforePoint, then packs itself, the view and the join point into a
 * ParticipantDeleteClosure for onViewClicked. onDeleteClicked therefore runs only if the aspect
 * proceeds. It blocks removal of the current user's own row with a toast and sends every other tap
 * to the adapter's deleteClickListener.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.bean.ConferenceContactInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ParticipantDeleteListener implements View.OnClickListener {
    /**
     * Set once by the static initializer and shared by every instance's join points.
     */
    private static JoinPoint.StaticPart ajc$staticPart = null;
    final ParticipantsAdapter adapter;
    final ConferenceContactInfo info;

    static {
        ajc$preClinit();
    }

    ParticipantDeleteListener(ParticipantsAdapter adapter, ConferenceContactInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    // Builds the static join point part for the woven onClick
    private static void ajc$preClinit() {
        Factory factory = new Factory("SourceFile", ParticipantDeleteListener.class);
        ajc$staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.audioconference.ui.ParticipantDeleteListener", "android.view.View", "v", "",
                "void"), 148);
    }

    @Override
    public void onClick(View v) {
        // A fresh join point per click, with this as both this and target and v as the single
        // argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$staticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.onViewClicked(new ParticipantDeleteClosure(state).linkClosureAndJoinPoint(69648));
    }

    // Body of onClick, run through the click aspect
    static final void onDeleteClicked(ParticipantDeleteListener listener, View v, JoinPoint joinPoint) {
        // With no delete callback set, nothing happens: no toast and no forwarding.
        if (listener.adapter.deleteClickListener != null) {
            // Uses the same id comparison as ParticipantsAdapter.getView, so the row showing the
            // prohibited icon is the one refused here.
            if (listener.info.getContactId().equals(Api.getApiAuth().getMyContactInfo().getId())) {
                UiUtils.showCenterToast(listener.adapter.context.getString(R.string.audio_conference_not_delete_creator));
                return;
            }
            listener.adapter.deleteClickListener.onClick(v);
        }
    }
}
