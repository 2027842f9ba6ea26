/*
 * Server reply carrying one page of the offline map cities the server offers.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.util.List;

public class NiuxinOfflineMapCityListInfo extends NiuxinResultInfo {
    public List<OfflineMapCity> data;
}
