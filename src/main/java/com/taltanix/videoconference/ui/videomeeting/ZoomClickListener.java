/*
 * Asks the server to enlarge one participant's video by sending a layout change for the meeting.
 * onClick passes this listener, the view and the join point to the aspect's onViewClicked inside a
 * ZoomClickClosure, and performZoom takes the same values in that order. The static initializer
 * fills clickJoinPoint when the class loads, before any click.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.ParticipantsInfo;
import com.taltanix.mpublic.bean.videoconference.videomeeting.VideoMeetingLayoutBean;
import com.taltanix.videoconference.data.MeetingApi;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ZoomClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect clickAspect = AopClickAspect.aspectOf();
        Object[] closureArgs = {this, view, joinPoint};
        clickAspect.onViewClicked(new ZoomClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    final VideoMeetingAdapter adapter;
    final ParticipantsInfo info;

    ZoomClickListener(VideoMeetingAdapter adapter, ParticipantsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    static final void performZoom(ZoomClickListener clickListener, View v, JoinPoint thisJoinPoint) {
        // The layout bean is keyed by meetingId, not conferenceId, so setMeetingId must have run
        // on the adapter.
        VideoMeetingLayoutBean videoMeetingLayoutBean = new VideoMeetingLayoutBean();
        videoMeetingLayoutBean.setMeetingId(clickListener.adapter.meetingId);
        VideoMeetingLayoutBean.LayoutDTO layoutDTO = new VideoMeetingLayoutBean.LayoutDTO();
        // Layout mode 3 and type 1 are sent as they stand; only the appointed user below depends
        // on the row.
        layoutDTO.setLayoutMode(3);
        layoutDTO.setLayoutType(1);
        VideoMeetingLayoutBean.LayoutDTO.VideoRoundDTO videoRound = new VideoMeetingLayoutBean.LayoutDTO.VideoRoundDTO();
        // The video round object is attached with enable set to true.
        videoRound.setEnable(true);
        layoutDTO.setVideoRound(videoRound);
        VideoMeetingLayoutBean.LayoutDTO.AppointUsersDTO appointUsersDTO = new VideoMeetingLayoutBean.LayoutDTO.AppointUsersDTO();
        // One appointed user is listed, with local number 2 and this row's participant id, so each
        // click names exactly one participant.
        appointUsersDTO.setLocalNumber(2);
        appointUsersDTO.setParticipantId(clickListener.info.getParticipantId());
        List<VideoMeetingLayoutBean.LayoutDTO.AppointUsersDTO> appointUsers = new ArrayList<>();
        appointUsers.add(appointUsersDTO);
        layoutDTO.setAppointUsers(appointUsers);
        videoMeetingLayoutBean.setLayout(layoutDTO);
        // The reply goes to ZoomResultListener, which only reacts to failure.
        MeetingApi.getInstance().modifyLayout(new ZoomResultListener(clickListener), videoMeetingLayoutBean);
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", ZoomClickListener.class);
        // The signature strings and number are passed to the factory as they stand.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.videomeeting.ZoomClickListener", "android.view.View", "v", "", "void"), 363);
    }
}
