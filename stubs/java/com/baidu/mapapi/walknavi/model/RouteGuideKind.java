// Stand-in for the Baidu bike/walk navigation SDK's RouteGuideKind (com.baidu.mapapi.walknavi.model, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.walknavi.model;

public enum RouteGuideKind {
    NE_Maneuver_Kind_Invalid, NE_Maneuver_Kind_Front, NE_Maneuver_Kind_Dest
}
