package com.taltanix.sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import com.ixvevik.kztapp.AppTest;
import com.taltanix.mpublic.router.Router;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import stub.Store;

/**
 * Base of the SDK's tests. The SDK keeps its state in singletons; Robolectric runs every test in one class
 * loader, so each test first drops them (and ARouter's init) and gets the SDK as a fresh process would. The SDK
 * starts as its host starts it ({@link #startSdk()}: NuSdkApplication.init); its screens open through its own
 * navigation (ARouter, intents) and are kept in a back stack: the screen that opens another pauses; when the
 * top one finishes, its result goes to the screen that asked for it.
 */
public abstract class SdkTest extends AppTest {
    /** The SDK's singletons (class, static field) a process starts without. */
    private static final String[][] SINGLETONS = {
            {"com.alibaba.android.arouter.launcher.ARouter", "hasInit"},
            {"com.alibaba.android.arouter.launcher._ARouter", "hasInit"},
            {"com.taltanix.base.setting.SettingManager", "sInstance"},
            {"com.taltanix.base.net.base.HttpManager", "instance"},
            {"app.net.callback.ConnectionManager", "instance"},
            {"com.taltanix.mpublic.api.ServerApi", "instance"},
            {"com.taltanix.auth.feature.manager.LoginManager", "instance"},
            {"com.taltanix.auth.feature.manager.ConfigLoader", "instance"},
            {"com.taltanix.auth.feature.contact.DefaultNumberStore", "prefs"},
            {"app.net.callback.NetRequestQueue", "instance"},
            {"com.taltanix.base.utils.SpUtil", "sharedPreferences"},
            {"scan.support.camera.core.CameraManager", "cameraManager"},
            {"com.taltanix.contact.feature.manager.AddressBookManager", "instance"},
            {"com.taltanix.contact.feature.manager.AppContactManager", "instance"},
            {"com.taltanix.contact.feature.manager.GroupCache", "instance"},
            {"com.taltanix.contact.feature.manager.OrganizationCache", "instance"},
            {"com.taltanix.contact.feature.manager.ContactSyncManager", "instance"},
            {"com.taltanix.contact.feature.manager.HeadPictureManager", "instance"},
            {"com.taltanix.contact.feature.manager.LocalContactManager", "instance"},
            {"com.taltanix.xmpp.feature.utils.XmppPrefs", "prefs"},
            {"com.taltanix.xmpp.feature.db.DatabaseHelper", "instance"},
            {"com.taltanix.xmpp.feature.manager.ChatMessageDao", "instance"},
            {"com.taltanix.xmpp.feature.manager.MessageReceiverHolder", "instance"},
            {"org.fenvavia.ngn.NgnEngine", "sInstance"},
            {"com.taltanix.gphone.base.GPhoneServiceController", "instance"},
            {"com.taltanix.intercom.feature.manager.IntercomManager", "instance"},
            {"com.taltanix.intercom.feature.service.HeartBeatSender", "instance"},
            {"com.taltanix.intercom.feature.service.HeartBeatScheduleWorker", "instance"},
            {"com.taltanix.audioconference.state.ConferenceStateManager", "instance"},
            {"com.taltanix.audioconference.state.ContactCache", "instance"},
            {"com.taltanix.videoconference.ContactCache", "instance"},
            {"com.taltanix.videoconference.VideoConferenceManager", "instance"},
            {"com.taltanix.videoconference.VideoConferenceConfigStore", "instance"},
    };

    private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private static final Map<Activity, Intent> forResult = new IdentityHashMap<>();

    @Before
    public void freshStack() {
        stack.clear();
        forResult.clear();
        // Robolectric's media player plays any sound the SDK loads (the capture beep ...) as a short clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Drops the SDK's singletons and ARouter's init: the next start is a fresh process's. */
    public static void resetSdk() throws Exception {
        for (String[] s : SINGLETONS) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        com.taltanix.gphone.base.NativeService.registered = false;
        com.taltanix.gphone.base.GPhoneEngine.inCall = false;
        com.taltanix.gphone.base.GPhoneEngine.sessionId = -1;
        org.fenvavia.ngn.media.NgnProxyVideoProducerAdaptor.setProxyVideoProducer(null);
        com.taltanix.intercom.feature.IntercomFeatureApplication.moduleLoaded = false;
        com.taltanix.intercom.feature.IntercomFeatureApplication.intercomEnabled = false;
        com.baidu.mapapi.SDKInitializer.setCoordType(com.baidu.mapapi.CoordType.BD09LL); // the map SDK's default
    }

    /** The SDK as its host starts it (the office tab's phone entry, the emergency-call screen). */
    protected static void startSdk() {
        NuSdkApplication.init(RuntimeEnvironment.getApplication());
        settle();
    }

    /** Shows the activity of the intent on top of the stack. */
    protected static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            current = c.setup().get();
            settle();
            return current;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen started last (by {@code from}, or by the SDK through the application) comes on top. */
    protected static Activity go(Activity from) {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = null;
        for (Intent n; (n = shadowOf(app).getNextStartedActivity()) != null; ) {
            ResolveInfo r = n.getComponent() != null ? null : app.getPackageManager().resolveActivity(n, 0);
            if (r != null) n.setClassName(r.activityInfo.packageName, r.activityInfo.name); // a link to one of the app's screens
            if (n.getComponent() != null) i = n; // not the system's screens (settings, dialer ...)
        }
        assertNotNull((from == null ? "the SDK" : from.getClass().getSimpleName()) + " started no activity", i);
        boolean isForResult = false;
        if (from != null) {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                isForResult |= r.intent.filterEquals(i);
            }
        }
        if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().pause().stop();
        Activity next = open(i);
        if (isForResult) forResult.put(next, i);
        return next;
    }

    /** The top screen made again, as when the device turns. */
    protected static Activity recreate() {
        current = stack.peek().recreate().get();
        settle();
        return current;
    }

    /** The top screen has finished: its result goes to the screen below, which resumes. */
    protected static Activity back() {
        ActivityController<? extends Activity> top = stack.pop();
        Activity done = top.get();
        assertTrue(done.getClass().getSimpleName() + " did not finish", done.isFinishing());
        top.pause().stop().destroy();
        if (stack.isEmpty()) {
            current = null;
            return null;
        }
        Activity below = stack.peek().get();
        Intent request = forResult.remove(done);
        if (request != null) {
            shadowOf(below).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        if (below.isFinishing()) {
            current = below;
            return back();
        }
        stack.peek().restart().resume();
        current = below;
        settle();
        return current;
    }

    /** The SDK's login screen, opened by its route, pointed at the stand-in through the SDK's server settings. */
    protected static Activity loginScreen() {
        startSdk();
        Router.startLoginActivity();
        Activity login = go(null);
        tap(id("login_setting"));
        Activity settings = go(login);
        type("serversetting_ip1", "sdk.example");
        type("serversetting_port1", String.valueOf(stub.sdk.Sdk.PORT));
        shadowOf(settings).clickMenuItem(R.id.serversetting_sure);
        back();
        return login;
    }

    /** The SDK's permission screen (PermissionActivity) opened by {@code asker}: the user allows or denies. */
    protected static void answerPermissions(Activity asker, boolean allow) {
        Activity request = go(asker);
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        assertNotNull(request.getClass().getSimpleName() + " asked for no permission", asked);
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        else java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        settle();
        if (request.isFinishing()) back();
    }

    /** A tap on a view tapped a moment ago: the app's click guard drops a second click within 500 ms. */
    protected static void tapAgain(View v) {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        tap(v);
    }

    /** Measures and lays the view out at exactly this place (a list's rows at the list's own width). */
    protected static void layOut(View v, int l, int t, int r, int b) {
        v.measure(View.MeasureSpec.makeMeasureSpec(r - l, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(b - t, View.MeasureSpec.EXACTLY));
        v.layout(l, t, r, b);
    }

    protected static void type(String idName, String text) {
        View v = id(idName);
        reach(v);
        EditText e = (EditText) v;
        e.requestFocus();
        e.setText("");
        e.append(text);
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The stand-in's account record with this user name. */
    protected static Map<String, Object> account(String userName) {
        return Store.find("sdk.users", "userName", userName);
    }
}
