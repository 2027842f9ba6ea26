/*
 * Handles a tap on a contact's phone number by sending it through AopClickAspect before an audio
 * call is placed to that contact. onClick builds a join point from a static description that the
 * static initializer sets up once. It then runs the aspect's before advice and hands onViewClicked
 * a closure built over this listener, the view and the join point. callPhone is the body that does
 * the dialing.
 */
package com.taltanix.map.ui.adapter;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.blankj.utilcode.util.Utils;
import com.taltanix.map.feature.bean.CtpMapLayerContact;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;
import com.taltanix.mpublic.router.api.Api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DepotContactsAdapterCallListener implements View.OnClickListener {

    /**
     * Assigned in the static block before any instance exists, so makeJP in onClick never receives
     * null here.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final CtpMapLayerContact contact;

    static {
        initStaticParts();
    }

    /**
     * Only the contact is kept; the adapter argument is not stored.
     */
    DepotContactsAdapterCallListener(DepotContactsAdapter adapter, CtpMapLayerContact contact) {
        this.contact = contact;
    }

    // woven join point description of onClick(View)
    private static void initStaticParts() {
        Factory factory = new Factory("SourceFile", DepotContactsAdapterCallListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.map.ui.adapter.DepotContactsAdapterCallListener",
                        "android.view.View", "v", "", "void"), 56);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The order listener, view, join point is the order in which the click closures cast their
        // state.
        Object[] state = {this, v, joinPoint};
        aspect.onViewClicked(new DepotContactsAdvice(state).linkClosureAndJoinPoint(69648));
    }

    static final void callPhone(DepotContactsAdapterCallListener self, View v, JoinPoint joinPoint) {
        // Dials with the application context and the contact's phone number as it is when the tap
        // happens, with audio media only.
        Api.getApiPhone().makeCall(Utils.getApp(),
                self.contact.getPhoneNumber(),
                GPhoneMediaType.Audio);
    }
}
