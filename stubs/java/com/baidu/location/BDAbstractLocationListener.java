// Stand-in for the Baidu location SDK's BDAbstractLocationListener (com.baidu.location, not served; native SDK): only the members this app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
