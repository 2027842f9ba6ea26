/*
 * Module application of the SIP engine library (listed in ModuleAppNames, not a module of its
 * own): keeps the host application so the engine and the call screen reach the system services
 * through it.
 */
package org.fenvavia.ngn;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.blankj.utilcode.util.Utils;
import com.taltanix.mpublic.base.BaseApplication;

public class NgnApplication extends BaseApplication {
    private static Application sApplication;

    @Override
    public void onCreateModuleApp(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        return sApplication != null ? sApplication : Utils.getApp();
    }

    public static KeyguardManager getKeyguardManager() {
        return (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
    }

    public static PowerManager getPowerManager() {
        return (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
    }

    public static SensorManager getSensorManager() {
        return (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * A device without a proximity sensor cannot tell when the phone is at the ear.
     */
    public static boolean isBuggyProximitySensor() {
        SensorManager sensorManager = getSensorManager();
        return sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) == null;
    }
}
