// Stand-in for the Baidu map SDK's TextOptions (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {
    public TextOptions text(String text) {
        return this;
    }

    public TextOptions bgColor(int color) {
        return this;
    }

    public TextOptions fontSize(int size) {
        return this;
    }

    public TextOptions fontColor(int color) {
        return this;
    }

    public TextOptions rotate(float rotate) {
        return this;
    }

    public TextOptions position(LatLng position) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Overlay();
    }
}
