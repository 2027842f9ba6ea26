// Stand-in for the Baidu map SDK's TextOptions (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {
    private String text;
    private LatLng position;
    private int bgColor;
    private int fontSize = 12;
    private int fontColor = 0xFF000000;
    private float rotate;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions bgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public TextOptions fontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public TextOptions fontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (text == null || text.isEmpty() || position == null) {
            throw new IllegalArgumentException("BDMapSDKException: when you add a text overlay, you must provide text and position");
        }
        return new Text(text, position, bgColor, fontSize, fontColor, rotate);
    }
}
