/*
 * Reply of creating or looking up a video conference: number, name, group, host and the
 * conference-wide mute / isolate / lock switches.
 */
package com.taltanix.mpublic.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.io.Serializable;

public class NiuxinCreateVideoConferenceInfo extends NiuxinResultInfo {
    public VideoConferenceInfo data;

    public static class VideoConferenceInfo implements Serializable {
        public String conferenceNumber;
        public String conferenceName;
        public String groupId;
        public String host;
        public boolean mute;
        public boolean isolate;
        public boolean lock;
    }
}
