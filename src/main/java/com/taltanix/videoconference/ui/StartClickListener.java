/*
 * Handles a row's start button. A click is first reported to the AspectJ click aspect through a
 * join point. startConference then loads the group's contacts as conference participants and opens
 * the conference control screen with the start flag set. The join point's static part is built
 * once, when the class loads.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class StartClickListener implements View.OnClickListener{

    /**
     * Shared by all instances; the static block fills it before any onClick can run.
     */
    private static JoinPoint.StaticPart joinPointPart;

    static {
        initJoinPoint();
    }

    /**
     * The row's group as it was at bind time; only its id is read.
     */
    final GroupInfoIfShow show;

    StartClickListener(QuickVideoConferenceAdapter quickVideoConferenceAdapter, GroupInfoIfShow item) {
        this.show = item;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", StartClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.StartClickListener", "android.view.View", "v", "", "void"), 84);
    }

    @Override
    public void onClick(View v) {
        // Builds this click's join point, passes it to the aspect's beforePoint, then hands it to
        // onViewClicked in a closure whose array holds the listener, view and join point, the same
        // order as startConference's parameters.
        JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        Object[] objArray = new Object[]{this, v,joinPoint};
        aspectOf.onViewClicked(new QuickAdapterStartClickClosure(objArray).linkClosureAndJoinPoint(69648));
    }

    /**
     * Contacts are fetched again by group id instead of read from the row's item; if they are null
     * the participants are left unchanged and the screen still opens, and the true flag is what
     * sets this apart from joining.
     */
    static final void startConference(StartClickListener listener, View view, JoinPoint joinPoint) {
        List<ContactInfo> contact = Api.getApiContacts().getGroup(listener.show.getId()).getContacts();
        if (contact!=null){
            Api.getApiVideoConference().setParticipants(contact);
        }
        Router.startVideoConferenceControlActivity(listener.show.getId(),true);
    }
}
