// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi, not served; native SDK): only the members this app calls.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Keeps the application context the other stand-ins use, and the coordinate type of the map.
 */
public class SDKInitializer {
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
