// Stand-in for the Baidu bike/walk navigation SDK's BikeRouteDetailInfo (com.baidu.mapapi.bikenavi.model, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.bikenavi.model;

/**
 * Details of the ridden route; this stand-in sends none.
 */
public class BikeRouteDetailInfo {
}
