// Stand-in for the Baidu map SDK's MKOfflineMap (com.baidu.mapapi.map.offline, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map.offline;

/**
 * Manager of the offline map packages.
 */
public class MKOfflineMap {
}
