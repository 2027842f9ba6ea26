/*
 * Keeps the given MapLayerItem list by reference in a final field, without copying it.
 */
package com.taltanix.map.feature.event;

import com.taltanix.map.feature.bean.MapLayerItem;

import java.util.List;

public class BeanListHolder {
    public final List<? extends MapLayerItem> beans;

    public BeanListHolder(List<? extends MapLayerItem> beans) {
        this.beans = beans;
    }
}
