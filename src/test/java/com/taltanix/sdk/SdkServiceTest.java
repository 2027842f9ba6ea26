package com.taltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import com.taltanix.base.net.base.EnumServer;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.mpublic.keepalive.GuardService;
import com.taltanix.mpublic.keepalive.JobWakeUpService;
import com.taltanix.mpublic.keepalive.MessageService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stub.Router;
import stub.StubServer;

/**
 * The SDK's background parts: the connectivity receiver that the auth module registers
 * at the SDK start, and the keep-alive services the SDK start runs.
 */
public class SdkServiceTest extends SdkTest {

    @Test
    public void afterANetworkChangeTheSdkGoesBackToItsMainServerWhenItAnswersAgain() throws Exception {
        Activity login = loginScreen();
        tap(id("login_setting"));
        Activity settings = go(login);
        type("serversetting_port1", "8087"); // the main server is down
        tap(id("toggleButton_standby_IP"));
        type("serversetting_ip2", "sdk.example");
        type("serversetting_port2", String.valueOf(stub.sdk.Sdk.PORT));
        shadowOf(settings).clickMenuItem(R.id.serversetting_sure);
        back();
        type("login_account", "zhangsan");
        type("login_password", "Zs@123456");
        tap(id("logining"));
        answerPermissions(login, true);
        waitFor("signed in at the backup", login::isFinishing);
        assertEquals("sdk.example:8089", HttpManager.getInstance().getServerUrl(EnumServer.AS.valueOf()));

        StubServer.start(8087, false, new Router()); // the main server is back
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("the main server again", () -> "sdk.example:8087".equals(HttpManager.getInstance().getServerUrl(EnumServer.AS.valueOf())));
    }

    @Test
    public void theSdkStartRunsTheKeepAliveServicesWhichBringEachOtherBack() {
        startSdk();
        Application app = RuntimeEnvironment.getApplication();
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            if (name.contains(".keepalive.") && !started.contains(name)) run(i); // (a bind counts as a start here)
            started.add(name);
        }
        assertTrue(started.toString(), started.containsAll(List.of(MessageService.class.getName(), GuardService.class.getName(), JobWakeUpService.class.getName())));

        // each binds the other
        List<ServiceConnection> bound = new ArrayList<>(shadowOf(app).getBoundServiceConnections());
        assertEquals(2, bound.size());
        // the guard's process dies: the message service's connection starts and binds it again (and the other way round)
        for (ServiceConnection c : bound) c.onServiceDisconnected(null);
        List<String> restarted = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) restarted.add(i.getComponent().getClassName());
        assertTrue(restarted.toString(), restarted.containsAll(List.of(MessageService.class.getName(), GuardService.class.getName())));

        // the wake-up job: every 2 minutes at the earliest, kept over reboots; its run starts the message service
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = jobs.getAllPendingJobs().get(0);
        assertEquals(120_000, job.getMinLatencyMillis());
        assertTrue(job.isPersisted());
        JobWakeUpService wake = Robolectric.buildService(JobWakeUpService.class).create().get();
        wake.onStartJob(null);
        assertEquals(MessageService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(shadowOf(wake).getIsJobFinished());
        assertEquals(1, jobs.getAllPendingJobs().size());
    }

    private static void run(Intent i) {
        try {
            Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, i).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
