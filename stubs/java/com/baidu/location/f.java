// Stand-in for the Baidu location SDK's service class f (declared in the manifest as com.baidu.location.f) (com.baidu.location, not served; native SDK): only the members this app calls.
package com.baidu.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The location SDK's service; on this stand-in the locating runs in {@link LocationClient}
 * itself, so the service does nothing.
 */
public class f extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
