// Stand-in for the Baidu map SDK's MKOLUpdateElement (com.baidu.mapapi.map.offline, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map.offline;

/**
 * The download state of a city's offline package.
 */
public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    public int ratio;
    public int status;
    public boolean update;
    public long size;
}
