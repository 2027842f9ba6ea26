// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

/**
 * The map controller of a map view.
 */
public class BaiduMap {
}
