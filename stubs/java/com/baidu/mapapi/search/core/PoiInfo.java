// Stand-in for the Baidu search SDK's PoiInfo (com.baidu.mapapi.search.core, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * A place found by a search.
 */
public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public String city;
    public LatLng location;

    public String getCity() {
        return city;
    }
}
