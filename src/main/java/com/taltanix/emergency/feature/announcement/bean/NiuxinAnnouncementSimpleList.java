/*
 * Reply holding one page of announcement summaries.
 */
package com.taltanix.emergency.feature.announcement.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.announcement.AnnouncementSimple;

import java.util.List;

public class NiuxinAnnouncementSimpleList extends NiuxinResultInfo {
    public List<AnnouncementSimple> data;
}
