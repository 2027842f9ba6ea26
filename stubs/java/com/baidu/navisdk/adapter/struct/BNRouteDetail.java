// Stand-in for the Baidu navigation SDK's BNRouteDetail (com.baidu.navisdk.adapter.struct, not served; native SDK): only the members this app calls.
package com.baidu.navisdk.adapter.struct;

/**
 * A step of a planned route: its icon and its text.
 */
public class BNRouteDetail {
    private final int iconId;
    private final String description;

    public BNRouteDetail(int iconId, String description) {
        this.iconId = iconId;
        this.description = description;
    }

    public int getIconId() {
        return iconId;
    }

    public String getDescription() {
        return description;
    }
}
