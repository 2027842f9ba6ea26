/*
 * Result bean that adds a list of RescueTeam items as data to the inherited result fields.
 */
package com.taltanix.map.feature.bean.net;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.bean.RescueTeam;

import java.util.List;

/**
 * 救援队伍信息
 */

public class NiuxinRescueTeamList  extends NiuxinResultInfo {

    public List<RescueTeam> data;
}
