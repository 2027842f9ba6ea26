/*
 * Result bean that adds a Shelter list as data to the inherited result fields.
 */
package com.taltanix.map.feature.bean.net;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.bean.Shelter;

import java.util.List;

public class NiuxinShelterList extends NiuxinResultInfo {
    public List<Shelter> data;
}
