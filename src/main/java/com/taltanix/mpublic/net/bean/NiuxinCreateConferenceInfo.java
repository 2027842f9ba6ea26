/*
 * Reply of creating or changing an audio conference: the conference id and its group id.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.io.Serializable;

public class NiuxinCreateConferenceInfo extends NiuxinResultInfo {
    public ConferenceInfo data;

    public static class ConferenceInfo implements Serializable {
        public String id;
        public String groupId;
    }
}
