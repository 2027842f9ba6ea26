/*
 * Reply holding the devices invited to a video meeting so far.
 */
package com.taltanix.mpublic.bean.videoconference.videomeeting;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.ParticipantsDeviceInfo;

import java.util.List;

public class NiuxinParticipantsDeviceInfoList extends NiuxinResultInfo {
    public List<ParticipantsDeviceInfo> data;
}
