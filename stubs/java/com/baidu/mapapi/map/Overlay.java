// Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Something drawn on the map; it stays in its map's overlay list until removed.
 */
public class Overlay {
    BaiduMap map;
    int zIndex;
    private boolean removed;
    private Bundle extraInfo;

    public void remove() {
        removed = true;
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    public boolean isRemoved() {
        return removed;
    }

    void markRemoved() {
        removed = true;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
