/*
 * Reply of opening an intercom session: the SSRC given to this client and the media server's
 * address and control/data ports.
 */
package com.taltanix.mpublic.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.io.Serializable;

public class IntercomSessionInfo extends NiuxinResultInfo {
    public Session data;

    public static class Session implements Serializable {
        public String ssrc;
        public String mediaIp;
        public String mediaControlPort;
        public String mediaDataPort;
    }
}
