// Stand-in for the Baidu map SDK's MKOLSearchRecord (com.baidu.mapapi.map.offline, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map.offline;

/**
 * A city of the offline catalogue.
 */
public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public long dataSize;
}
