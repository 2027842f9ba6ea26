/*
 * Holds one MapLayerItem reference in a final field fixed by the constructor.
 */
package com.taltanix.map.feature.event;

import com.taltanix.map.feature.bean.MapLayerItem;

public class SingleBeanWrapper {
    public final MapLayerItem bean;

    public SingleBeanWrapper(MapLayerItem bean) {
        this.bean = bean;
    }
}
