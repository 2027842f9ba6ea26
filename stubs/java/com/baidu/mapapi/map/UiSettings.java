// Stand-in for the Baidu map SDK's UiSettings (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

/**
 * Switches of the map's controls and gestures.
 */
public final class UiSettings {
    boolean compassEnabled;
    boolean rotateGesturesEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
