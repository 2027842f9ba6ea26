// Stand-in for the Baidu map SDK's MKOfflineMapListener (com.baidu.mapapi.map.offline, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
