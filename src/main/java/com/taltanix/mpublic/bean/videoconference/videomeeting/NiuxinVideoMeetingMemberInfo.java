/*
 * Reply holding one page of a video meeting's participants.
 */
package com.taltanix.mpublic.bean.videoconference.videomeeting;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.ParticipantsInfo;

import java.util.List;

public class NiuxinVideoMeetingMemberInfo extends NiuxinResultInfo {
    public List<ParticipantsInfo> data;
}
