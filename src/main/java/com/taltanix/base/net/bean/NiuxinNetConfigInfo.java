/*
 * Reply of /network/configuration: data holds the key/value pairs (base.network, inforbus.*,
 * pems.address, gmeet.address ...) that HttpManager parses into a NetConfigInfo.
 */
package com.taltanix.base.net.bean;

import com.google.gson.JsonObject;

public class NiuxinNetConfigInfo extends NiuxinResultInfo {
    public JsonObject data;
}
