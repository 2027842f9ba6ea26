/*
 * Implements ARouter's NavigationCallback with empty onArrival, onFound and onInterrupt, so
 * subclasses only need to supply the remaining method, onLost.
 */
package com.taltanix.base.utils.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

public abstract class NavLostCallback implements NavigationCallback {
    @Override
    public void onArrival(Postcard postcard) {

    }

    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onInterrupt(Postcard postcard) {

    }
}
