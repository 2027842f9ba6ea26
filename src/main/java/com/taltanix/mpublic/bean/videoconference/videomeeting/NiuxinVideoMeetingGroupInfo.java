/*
 * Reply holding one video meeting.
 */
package com.taltanix.mpublic.bean.videoconference.videomeeting;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinVideoMeetingGroupInfo extends NiuxinResultInfo {
    public VideoMeetingGroupInfo data;
}
