/*
 * A lazily created singleton that handles call hang-up and proximity-sensor readings. hangUpAll
 * sends an app-wide HANG_UP broadcast and then calls onDone on each registered callback.
 * startListening creates a wake lock once and registers a proximity listener. A reading of exactly
 * 10 calls onSensorNear, 20 calls hangUpAll, and any other value only updates lastDistance. The
 * broadcast receivers reach it through getInstance.
 */
package com.taltanix.gphone.utils;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.blankj.utilcode.util.Utils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProximityController {

    private static ProximityController instance;

    private Object lock = new Object();

    private ProximityController() {}

    public static ProximityController getInstance() {
        if (instance == null) {
            instance = new ProximityController();
        }
        return instance;
    }

    private static final String WAKE_LOCK_TAG = "com.taltanix.gphone.utils.a";

    private PowerManager.WakeLock wakeLock;
    private SensorManager sensorManager;

    private Sensor proximitySensor;

    private float lastDistance;
    /**
     * Each callback is stored as both key and value, so a callback that is already present is held
     * once.
     */
    private Map<Callback2, Callback2> listeners = new ConcurrentHashMap<>();


    /**
     * The broadcast goes out before the callbacks run. The callbacks are iterated while holding
     * lock.
     */
    public void hangUpAll() {
        sendHangUpBroadcast();
        synchronized (lock) {
            Iterator<Callback2> iterator = listeners.values().iterator();
            while (iterator.hasNext()) {
                Callback2 callback = iterator.next();
                callback.onDone();
            }
        }
    }

    public void sendHangUpBroadcast() {
        Intent intent = new Intent("com.taltanix.gphone.HANG_UP");
        Utils.getApp().sendBroadcast(intent);
    }

    public void startListening(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The wake lock is made only once; later calls keep the first one. The sensor listener is
        // registered on every call.
        if (powerManager != null && (wakeLock == null)) {
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, WAKE_LOCK_TAG);
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float distance = event.values[0];
                lastDistance = distance;
                // These are exact float comparisons, so readings such as 10.5 fall through both
                // branches.
                if (distance == 10) {
                    onSensorNear();
                } else if (distance == 20) {
                    hangUpAll();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        }, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    public void onSensorNear() {
    }
}
