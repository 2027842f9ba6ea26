/*
 * Keeps a binding to MessageService and, whenever that connection drops, starts and rebinds
 * MessageService. MessageService does the same toward this service, so each side brings the other
 * back. The binder handed to clients has no behaviour of its own.
 */
package com.taltanix.mpublic.keepalive;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public class GuardService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // The notifyEvent body is empty, so incoming transactions are accepted and answered
        // without any effect.
        return new IKeepAlive.KeepAliveStub() {
            @Override
            public void notifyEvent(int type, long time, boolean bool, float aFloat, double aDouble, String str) throws RemoteException {

            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bindService(new Intent(this, MessageService.class), serviceConnection, 64);
        // START_STICKY asks the system to recreate this service after its process is killed, which
        // runs the bind to MessageService again.
        return START_STICKY;
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // MessageService is started before it is bound, so it keeps running as a started
            // service and not only while bound. Its own onStartCommand then binds back to this
            // service.
            startService(new Intent(GuardService.this,MessageService.class));
            bindService(new Intent(GuardService.this, MessageService.class), serviceConnection, 64);
        }
    };
}
