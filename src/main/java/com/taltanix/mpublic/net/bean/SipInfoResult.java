/*
 * Reply holding the SIP account of the logged-in user.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.SipInfo;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class SipInfoResult extends NiuxinResultInfo {
    public SipInfo data;
}
