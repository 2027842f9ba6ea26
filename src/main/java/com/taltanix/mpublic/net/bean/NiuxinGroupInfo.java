/*
 * Reply holding one group: id, name, member contact ids, and for conference groups the conference
 * status (2 = in progress) and conference id.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.io.Serializable;
import java.util.List;

public class NiuxinGroupInfo extends NiuxinResultInfo {
    public GroupData data;

    public static class GroupData implements Serializable {
        public String id;
        public String name;
        public List<String> contactIds;
        public int status;
        public String conferenceId;
    }
}
