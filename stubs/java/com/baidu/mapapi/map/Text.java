// Stand-in for the Baidu map SDK's Text (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A text centred on a position: font size (px) and colour, a background colour, turned by its rotation
 * (degrees anticlockwise).
 */
public final class Text extends Overlay {
    final String text;
    final LatLng position;
    final int bgColor;
    final int fontSize;
    final int fontColor;
    final float rotate;

    Text(String text, LatLng position, int bgColor, int fontSize, int fontColor, float rotate) {
        this.text = text;
        this.position = position;
        this.bgColor = bgColor;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.rotate = rotate;
    }
}
