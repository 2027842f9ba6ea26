/*
 * Reply holding a list of video meetings.
 */
package com.taltanix.mpublic.bean.videoconference.videomeeting;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.util.List;

public class NiuxinVideoMeetingGroupInfoList extends NiuxinResultInfo {
    public List<VideoMeetingGroupInfo> data;
}
