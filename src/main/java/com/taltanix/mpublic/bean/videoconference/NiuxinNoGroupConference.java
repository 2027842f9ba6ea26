/*
 * Reply of starting a video conference without a group.
 */
package com.taltanix.mpublic.bean.videoconference;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinNoGroupConference extends NiuxinResultInfo {
    public NoGroupConference data;
}
