/*
 * Reply holding a conference's configuration.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.ConferenceConfigurationInfo;

public class NiuxinConferenceConfigurationInfo extends NiuxinResultInfo {
    public ConferenceConfigurationInfo data;
}
