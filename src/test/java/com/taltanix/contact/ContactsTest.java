package com.taltanix.contact;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import androidx.recyclerview.widget.RecyclerView;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.SdkTest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import stub.xmpp.Prosody;

/**
 * Base of the contacts and chat tests: the SDK starts as its host starts it and signs in as its login screen does
 * (server setting, user name and password); the XMPP stand-in (prosody) runs. The modules' own singletons are
 * dropped first (SdkTest), as a fresh process has none. Services the SDK starts run as Android runs them: one instance per
 * service, later starts go to that instance, a stop destroys it.
 */
public abstract class ContactsTest extends SdkTest {
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

    /** On a failure, the app's log lines (the SDK logs its XMPP traffic there) help to see why. */
    @org.junit.Rule
    public final org.junit.rules.TestWatcher printLog = new org.junit.rules.TestWatcher() {
        @Override
        protected void failed(Throwable e, org.junit.runner.Description d) {
            for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogs()) {
                if (l.type >= android.util.Log.DEBUG) System.out.println("LOG " + l.tag + ": " + l.msg + (l.throwable == null ? "" : " " + l.throwable));
            }
        }
    };

    /** The group's page, from the contacts' 群组 list. */
    protected static Activity openGroup(String name) {
        Router.startFragmentContentActivity("联系人", "com.taltanix.contact.ui.fragment.ContactFragment", null, false);
        Activity contacts = go(null);
        waitText("群组");
        tapRow("群组");
        Activity groups = go(contacts);
        waitText(name);
        tapRow(name);
        return go(groups);
    }

    private static final java.util.List<XMPPTCPConnection> peers = new java.util.ArrayList<>();

    /** The test's services stop (the message center closes its connection) and the other users leave, while the app still runs. */
    @After
    public void stopServicesAndPeers() {
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        services.clear();
        for (XMPPTCPConnection p : peers) p.disconnect();
        peers.clear();
    }

    @Before
    public void freshModules() throws Exception {
        for (ServiceController<? extends Service> s : services.values()) {
            try {
                s.destroy();
            } catch (IllegalArgumentException e) {
                // its receivers went with the previous test's application
            }
        }
        services.clear();
        com.bumptech.glide.Glide.tearDown(); // no pictures in memory from an earlier test
        Prosody.start();
    }

    /**
     * The SDK started, pointed at its server (sdk.example) and signed in on its login screen as this user (his
     * password from the stand-in's accounts); the services it started run.
     */
    protected static void signIn(String user) {
        // the device lets apps use the network in the background (the chat's message center needs it)
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS);
        startSdk();
        Api.getApiAuth().saveServerUrlData("sdk.example", "8089", "", "", false);
        com.taltanix.mpublic.router.Router.startLoginActivity();
        android.app.Activity login = go(null);
        type("login_account", user);
        type("login_password", (String) account(user).get("password"));
        tap(id("logining"));
        waitFor("signed in", login::isFinishing);
        back();
        waitFor("the address book", () -> Api.getApiContacts().getAppContact() != null && !Api.getApiContacts().getAppContact().isEmpty());
        runServices();
    }

    /**
     * Runs what the app asked of its services so far: stops, then starts (one instance per service). One pass:
     * services that start each other again (keep-alive pairs) are not chased.
     */
    protected static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> s = services.remove(cls(i));
            if (s != null) s.destroy();
        }
        java.util.List<Intent> starts = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) starts.add(i);
        for (Intent i : starts) {
            Class<? extends Service> c = cls(i);
            ServiceController<? extends Service> s = services.get(c);
            if (s == null) services.put(c, s = Robolectric.buildService(c, i).create());
            s.withIntent(i).startCommand(0, 1);
        }
        settle();
    }

    /** The running instance of a service the app started. */
    protected static <T extends Service> T service(Class<T> c) {
        ServiceController<? extends Service> s = services.get(c);
        return s == null ? null : c.cast(s.get());
    }

    /** Another user of the chat server, signed in with his own client (his account made with this password). */
    protected static XMPPTCPConnection peer(String name) throws Exception {
        Prosody.account(name, "peer-" + name.hashCode());
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(Prosody.DOMAIN).setHostAddress(java.net.InetAddress.getByName(Prosody.DOMAIN)).setPort(Prosody.PORT)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(name, "peer-" + name.hashCode()).setResource("peer").build());
        c.connect().login();
        peers.add(c);
        return c;
    }

    /** The messages with a body that reach the connection from now on. */
    protected static BlockingQueue<Message> inbox(XMPPTCPConnection c) {
        BlockingQueue<Message> q = new LinkedBlockingQueue<>();
        c.addAsyncStanzaListener(p -> {
            if (((Message) p).getBody() != null) q.add((Message) p);
        }, new StanzaTypeFilter(Message.class));
        return q;
    }

    /** Waits until a view shows this text; the failure shows the screen. */
    protected static View waitText(String text) {
        try {
            waitFor("\"" + text + "\"", () -> text(text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on\n" + screen(), e);
        }
        return text(text);
    }

    /** A touch on the view with this text: like a finger, it reaches the nearest view that handles clicks. */
    protected static void touch(String text) {
        View v = text(text);
        assertNotNull("no view shows \"" + text + "\":\n" + screen(), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** Taps the row of a list that shows this text: an item click of a list view, a click of a recycler view's item. */
    protected static void tapRow(String text) {
        View v = text(text);
        assertNotNull("no row with " + text + " in\n" + screen(), v);
        for (View child = v; ; child = (View) child.getParent()) {
            ViewParent p = child.getParent();
            if (p instanceof AdapterView && child.hasOnClickListeners()) {
                tap(child);
                return;
            }
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(child);
                reach(child);
                list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
                break;
            }
            if (p instanceof RecyclerView || !(p instanceof View)) {
                tap(child);
                return;
            }
        }
        settle();
    }

    /** A finger pulls the list down from its top (its refresh gesture). */
    protected static void pullDown(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 300; y += 10) list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 310, android.view.MotionEvent.ACTION_UP, 100, 300, 0));
        settle();
    }

    private static Class<? extends Service> cls(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
