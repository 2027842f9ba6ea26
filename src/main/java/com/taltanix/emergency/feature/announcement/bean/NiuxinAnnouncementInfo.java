/*
 * Reply holding one announcement with its content.
 */
package com.taltanix.emergency.feature.announcement.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.announcement.Announcement;

public class NiuxinAnnouncementInfo extends NiuxinResultInfo {
    public Announcement data;
}
