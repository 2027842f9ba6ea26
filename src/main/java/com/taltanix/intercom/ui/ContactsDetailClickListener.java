/*
 * Opens the contacts detail screen for the device currently selected on the intercom map, and
 * closes the map's info window first. Clicks reach handleClick only through the AopClickAspect and
 * a ContactsDetailClickClosure that carries the listener, view and join point.
 */
package com.taltanix.intercom.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.router.Router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ContactsDetailClickListener implements View.OnClickListener {

    final IntercomActivity activity;
    ContactsDetailClickListener(IntercomActivity activity) {
        this.activity = activity;}
    private static JoinPoint.StaticPart onClickStaticPart = null;
    static final void handleClick(ContactsDetailClickListener listener, View view, JoinPoint point) {
        listener.activity.baiduMap.hideInfoWindow();
        // selectedDeviceId is read at click time. The detail screen therefore shows whichever
        // device the activity last stored, not the one selected when the listener was built.
        Router.startContactsDetailActivity(listener.activity.selectedDeviceId, false);
    }
    private static void initStaticParts() {
        Factory factory = new Factory("SourceFile", ContactsDetailClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.intercom.ui.ContactsDetailClickListener", "android.view.View", "v", "", "void"), 518);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] state = {this, view, point};
        aspect.onViewClicked(new ContactsDetailClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static {
        initStaticParts();
    }
}
