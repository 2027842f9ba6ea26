/*
 * Background service paired with GuardService. Each start command binds to GuardService, and when
 * that connection drops it starts and rebinds GuardService, the mirror of what GuardService does
 * for this service. Bound clients receive a KeepAliveBinder whose notifyEvent does nothing.
 */
package com.taltanix.mpublic.keepalive;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageService extends Service {
    private static final Logger logger = LoggerFactory.getLogger(MessageService.class);

    @Override
    public void onCreate() {
        logger.debug("MessageService-------------onStartCommand执行啦");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.debug("MessageService-------------onStartCommand执行啦");
        // The bind runs on every start command, so repeated starts issue repeated binds with the
        // same serviceConnection object.
        bindService(new Intent(this, GuardService.class), serviceConnection, 64);
        // START_STICKY has the system recreate the service after its process is killed, which
        // repeats the bind.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new KeepAliveBinder();
    }

    /**
     * Binder returned to clients; it takes transaction decoding from KeepAliveStub and overrides
     * notifyEvent with an empty body.
     */
    private class KeepAliveBinder extends IKeepAlive.KeepAliveStub {
        /**
         * 客户端Binder从服务端需要调用方法
         */
        @Override
        public void notifyEvent(int intValue, long longValue, boolean boolValue, float floatValue, double doubleValue, String text) throws RemoteException {
        }
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //监听到断开，开启远端进程
            startService(new Intent(MessageService.this, GuardService.class));
            // Passing this, the same object held in serviceConnection, keeps later disconnects
            // routed back to this callback.
            bindService(new Intent(MessageService.this, GuardService.class), this, 64);
        }
    };

}
