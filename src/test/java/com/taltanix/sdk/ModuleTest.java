package com.taltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;
import androidx.recyclerview.widget.RecyclerView;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stub.Store;

/**
 * Base of the tests of the SDK's phone, intercom and conference modules: the SDK starts as its host starts it,
 * the host points it at its server (sdk.example, as the office tab does with its own address), and the user
 * signs in on the SDK's login screen. The modules' singletons are dropped first (SdkTest), as in a fresh process.
 */
public abstract class ModuleTest extends SdkTest {
    @Before
    public void freshModules() throws Exception {
        Services.reset();
    }

    @After
    public void stopServices() {
        Services.stopAll();
    }

    /** The SDK started, pointed at sdk.example:8089, zhangsan signed in; the services it started run. */
    protected static void signIn() {
        startSdk();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Api.getApiAuth().saveServerUrlData("sdk.example", "8089", "", "", false);
        Router.startLoginActivity();
        Activity login = go(null);
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        type("login_account", "zhangsan");
        type("login_password", "Zs@123456");
        tap(id("logining"));
        waitFor("signed in", login::isFinishing);
        back();
        waitFor("the contacts", () -> Api.getApiContacts().getAppContact() != null && !Api.getApiContacts().getAppContact().isEmpty());
        Services.run();
    }

    /** A screen of the host app: where the host calls the SDK's UI entries. */
    protected static Activity hostScreen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * 抢险队 (g58) of 周八 and the user; the user signed in, the sign-in's address book loaded to its end (the SDK
     * drops a new version it sees while loading).
     */
    protected static void signInWithQuickStartGroup() {
        Store.add("sdk.groups", Map.of("id", "g58", "name", "抢险队", "contactIds", List.of("u1006", "u1001"), "status", 0, "ownerId", "u1006"));
        signIn();
        waitFor("the organizations", () -> !Api.getApiContacts().getOrganizationList().isEmpty());
    }

    /**
     * The app starts again (it loads its address book when the server's version is new); g58's row on the quick
     * start screen that open opens.
     */
    protected static View quickStartRow(int status, Consumer<Activity> open) {
        startSdk();
        waitFor("g58's status " + status + " in the app's groups", () -> Api.getApiContacts().getGroup("g58").getStatus() == status);
        Activity host = hostScreen();
        open.accept(host);
        go(host);
        View v = text("抢险队");
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The row's name lies on its tile (conference_bg_layout), the block the adapters set it white on. */
    protected static void assertNameOnTile(View row) {
        View tile = row.findViewById(R.id.conference_bg_layout), name = row.findViewById(R.id.group_name);
        int[] t = new int[2], n = new int[2];
        tile.getLocationOnScreen(t);
        name.getLocationOnScreen(n);
        assertTrue("the name lies off its tile", new Rect(t[0], t[1], t[0] + tile.getWidth(), t[1] + tile.getHeight())
                .contains(new Rect(n[0], n[1], n[0] + name.getWidth(), n[1] + name.getHeight())));
    }

    /** A tap on the row of a list (the list's own item click, e.g. expanding a contact) that shows this text. */
    protected static void tapRow(String text) {
        View v = text(text);
        assertNotNull("no row shows \"" + text + "\":\n" + screen(), v);
        while (!(v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        AbsListView list = (AbsListView) v.getParent();
        int position = list.getPositionForView(v);
        reach(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** A touch on the view with this text: like a finger, it reaches the nearest view that handles clicks. */
    protected static void touch(String text) {
        View v = text(text);
        assertNotNull("no view shows \"" + text + "\":\n" + screen(), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }
}
