package com.taltanix.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Test host: the services the app starts and stops run as the system runs them (Robolectric only records
 * startService/stopService): one instance per service class, created on its first start, given every later
 * start command, destroyed when stopped.
 */
public final class Services {
    private static final Map<String, ServiceController<? extends Service>> RUNNING = new LinkedHashMap<>();
    private static int startId;

    private Services() {
    }

    /** A fresh process runs no service. */
    public static void reset() {
        RUNNING.clear();
    }

    /** The system stops every running service (their sockets and threads end with them). */
    public static void stopAll() {
        for (ServiceController<? extends Service> c : RUNNING.values()) c.destroy();
        RUNNING.clear();
    }

    /** Delivers the start and stop requests the app made so far, in order (starts first); starts they make wait for the next call. */
    public static void run() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> starts = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) starts.add(i);
        for (Intent i : starts) {
            String name = i.getComponent().getClassName();
            ServiceController<? extends Service> c = RUNNING.get(name);
            if (c == null) {
                try {
                    c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                RUNNING.put(name, c);
            }
            c.get().onStartCommand(i, 0, ++startId);
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> c = RUNNING.remove(i.getComponent().getClassName());
            if (c != null) c.destroy();
        }
    }

    /** The running instance of the service class, or null. */
    public static <T extends Service> T get(Class<T> cls) {
        ServiceController<? extends Service> c = RUNNING.get(cls.getName());
        return c == null ? null : cls.cast(c.get());
    }
}
