/*
 * The map layers, each with the title its list shows.
 */
package com.taltanix.map.feature.bean;

public enum MapLayerType {
    LAYER_DEPOT("应急物资库"),
    LAYER_SHELTER("应急避难所"),
    LAYER_RESCUE_TEAM("应急抢险队"),
    LAYER_CTP_EVENT("重大灾害事件"),
    LAYER_WARN("预警信息"),
    LAYER_FACILITY("重点设施信息"),
    LAYER_HIDDEN_DANGER("隐患巡查上报");

    private final String name;

    MapLayerType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
