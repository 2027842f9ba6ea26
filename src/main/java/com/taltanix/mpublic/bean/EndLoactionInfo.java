/*
 * Reply of the last known positions of devices: one Data entry per device with its coordinates.
 * isSpeakingStatus is set on the client while the device talks in the intercom.
 */
package com.taltanix.mpublic.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.io.Serializable;
import java.util.List;

public class EndLoactionInfo extends NiuxinResultInfo {
    public List<Data> data;

    public static class Data implements Serializable {
        public String deviceId;
        public double latitude;
        public double longitude;
        public long time;
        public boolean isSpeakingStatus;
    }
}
