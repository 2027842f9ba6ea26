// Stand-in for the Baidu bike/walk navigation SDK's IBNaviStatusListener (com.baidu.mapapi.bikenavi.adapter, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBNaviStatusListener {
    void onNaviExit();
}
