/*
 * Handles a row's join button in the same way as the start button. The click goes to the AspectJ
 * click aspect through a join point whose static part is built once at class load. joinConference
 * then sets the group's contacts as participants and opens the conference control screen with the
 * flag false.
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

class JoinClickListener implements View.OnClickListener{

    private static JoinPoint.StaticPart joinPointPart;

    static {
        initJoinPoint();
    }

    /**
     * The group captured when the row was bound; its id is the only field joinConference reads.
     */
    final GroupInfoIfShow show;

    JoinClickListener(QuickVideoConferenceAdapter quickVideoConferenceAdapter, GroupInfoIfShow item) {
        this.show = item;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", JoinClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.JoinClickListener", "android.view.View", "v", "", "void"), 97);
    }

    @Override
    public void onClick(View v) {
        // The join point is built once per click and passed first to beforePoint and then to
        // onViewClicked, inside a closure holding listener, view and join point.
        JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        Object[] objArray = new Object[]{this, v,joinPoint};
        aspectOf.onViewClicked(new QuickAdapterJoinClickClosure(objArray).linkClosureAndJoinPoint(69648));
    }

    /**
     * Looks the group up by id rather than using the captured item's contacts; a null contact list
     * skips setParticipants, but the control screen opens anyway with false as the flag.
     */
    static final void joinConference(JoinClickListener listener, View view, JoinPoint joinPoint) {
        List<ContactInfo> contact = Api.getApiContacts().getGroup(listener.show.getId()).getContacts();

        if (contact!=null){
            Api.getApiVideoConference().setParticipants(contact);
        }
        Router.startVideoConferenceControlActivity(listener.show.getId(),false);
    }

}
