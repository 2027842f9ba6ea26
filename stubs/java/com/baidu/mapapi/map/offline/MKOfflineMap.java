// Stand-in for the Baidu map SDK's MKOfflineMap (com.baidu.mapapi.map.offline, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

/**
 * Manager of the offline map packages. The city catalogue and the packages belong to the native
 * map engine, which this stand-in does not have: it knows no city, so searches find nothing, no
 * download starts and no package is installed.
 */
public class MKOfflineMap {
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public void destroy() {
        listener = null;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        return new ArrayList<>();
    }

    public ArrayList<MKOLSearchRecord> searchCity(String cityName) {
        return null;
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return null;
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        return null;
    }

    public boolean start(int cityId) {
        return false;
    }

    public boolean pause(int cityId) {
        return false;
    }

    public boolean remove(int cityId) {
        return false;
    }
}
