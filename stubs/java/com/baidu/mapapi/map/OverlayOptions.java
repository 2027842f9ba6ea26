// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

/**
 * The description of an overlay, turned into the overlay when it is added to a map.
 */
public abstract class OverlayOptions {
    int zIndex;

    abstract Overlay createOverlay();
}
