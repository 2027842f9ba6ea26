// Stand-in for the Baidu map SDK's CoordType (com.baidu.mapapi, not served; native SDK): only the members this app calls.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
