/*
 * Holds one MapLayerItem reference in a final field fixed by the constructor.
 */
package com.taltanix.map.feature.event;

import com.taltanix.map.feature.bean.MapLayerItem;

public class SingleBeanHolder {
    public final MapLayerItem bean;

    public SingleBeanHolder(MapLayerItem bean) {
        this.bean = bean;
    }
}
