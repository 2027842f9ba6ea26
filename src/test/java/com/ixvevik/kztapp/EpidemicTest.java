package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the nucleic-acid and clue tests: the app started from its launcher as a user runs it, screens kept in a
 * back stack (a screen that opens another pauses; when the top one finishes, its result goes back to the screen
 * that asked for it, and that one resumes), sign-in through the office tab, the scan screen reading a picture of
 * a code from the album, and the system's answers to permission requests and pickers.
 */
public abstract class EpidemicTest extends AppTest {
    /** The signed-in account of user.json. */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "Abc12345";

    private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private static final Map<Activity, Intent> forResult = new IdentityHashMap<>();

    /** The app from its launcher intent to the main screen: terms agreed, intro left (first run). */
    static Activity startApp() {
        stack.clear();
        forResult.clear();
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        agreeAndLeaveIntro();
        Activity main = go(splash);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        return main;
    }

    /** Shows the activity of the intent on top of the stack. */
    static Activity open(Intent intent) {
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

    /** The screen that {@code from} started last comes on top; {@code from} pauses. Other starts (e.g. a
     *  permission request the main screen makes after sign-in) are dropped. */
    static Activity go(Activity from) {
        return go(from, false);
    }

    private static Activity go(Activity from, boolean permissionRequest) {
        ShadowActivity s = shadowOf(from);
        Intent i = null;
        for (Intent n; (n = s.getNextStartedActivity()) != null; ) {
            if (n.getComponent() != null && n.getComponent().getClassName().endsWith("permission.PermissionActivity") == permissionRequest) i = n;
        }
        assertNotNull(from.getClass().getSimpleName() + " started no " + (permissionRequest ? "permission request" : "activity"), i);
        boolean isForResult = false;
        for (ShadowActivity.IntentForResult r; (r = s.getNextStartedActivityForResult()) != null; ) isForResult |= r.intent == i;
        if (!stack.isEmpty() && stack.peek().get() == from && !from.isFinishing()) stack.peek().pause().stop();
        Activity next = open(i);
        if (isForResult) forResult.put(next, i);
        return next;
    }

    /** The top screen has finished: its result goes to the screen below, which resumes. */
    static Activity back() {
        ActivityController<? extends Activity> top = stack.pop();
        Activity done = top.get();
        assertTrue(done.getClass().getSimpleName() + " did not finish", done.isFinishing());
        top.pause().stop().destroy();
        ActivityController<? extends Activity> below = stack.peek();
        if (below.get().isFinishing()) {
            current = below.get();
            return back();
        }
        Intent request = forResult.remove(done);
        if (request != null) shadowOf(below.get()).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        below.restart().resume();
        current = below.get();
        settle();
        return current;
    }

    /** The system back key on the top screen. */
    static Activity backKey() {
        current.onBackPressed();
        settle();
        return back();
    }

    /** Signs in with the account of user.json: office tab, its "sign in" header, the login screen; back on main. */
    static void signIn(Activity main) {
        signIn(main, false);
    }

    /** Signs in; the main screen's request for the location that follows is allowed or denied. */
    static void signIn(Activity main, boolean allowLocation) {
        tab(main, 1);
        tap(id("office_lin"));
        go(main);
        type("et_username", PHONE);
        type("et_password", PASSWORD);
        tap(id("protocol_check_box"));
        tap(id("btn_login"));
        assertTrue("signed in: " + ShadowToast.getTextOfLatestToast(), current.isFinishing());
        back();
        answerPermissions(main, allowLocation); // the main screen asks for the location after sign-in
        View later = text("稍后再说"); // the account's "change your password" prompt
        if (later != null) tap(later);
    }

    /** Taps tab i of the bottom bar (0 front page, 1 office, 2 citizen, 3 my). */
    static void tab(Activity main, int i) {
        tap(((ViewGroup) id("bottom_navigation_bar_item_container")).getChildAt(i));
    }

    /** The work app of the office tab with this name opens its screen. */
    static Activity officeApp(Activity main, String name) {
        tab(main, 0);
        tab(main, 1);
        waitFor("office app " + name, () -> text(name) != null);
        touch(name);
        return go(main);
    }

    /** The front page's "more" screen lists every app; tapping one opens it. */
    static Activity moreApp(Activity main, String name) {
        tab(main, 0);
        touch("更多");
        Activity more = go(main);
        scrollTo(name);
        touch(name);
        return go(more);
    }

    /** A touch on the view with this text: like a finger, it reaches the nearest view that handles clicks. */
    static void touch(String text) {
        View v = text(text);
        assertNotNull("no view shows \"" + text + "\":\n" + screen(), v);
        // up to the tile that handles clicks: the view itself, an ancestor, or a clickable part of the tile (its icon)
        for (View at = v; ; at = (View) at.getParent()) {
            if (at.getParent() instanceof android.widget.AdapterView) { // a row of a list or grid view
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) at.getParent();
                reach(at);
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            View hit = at.hasOnClickListeners() ? at : find(at, View::hasOnClickListeners);
            if (hit != null || !(at.getParent() instanceof View)) {
                tap(hit == null ? v : hit);
                return;
            }
        }
    }

    /** The view with this id name in the same list row as the view showing {@code text}. */
    static View inRow(String text, String idName) {
        View v = text(text);
        assertNotNull("no row shows \"" + text + "\"", v);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        View f = find(v, x -> x.getId() != View.NO_ID && idName.equals(x.getResources().getResourceEntryName(x.getId())));
        assertNotNull("no " + idName + " in the row of " + text, f);
        return f;
    }

    /** Swipes the lists of the screen up until a view shows the text (list rows below the screen are not made). */
    static void scrollTo(String text) {
        waitFor(text + " in a list", () -> {
            if (text(text) != null) return true;
            for (View w : windows()) {
                View list = find(w, x -> x instanceof androidx.recyclerview.widget.RecyclerView && x.canScrollVertically(1));
                if (list != null) list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            }
            passTime(Duration.ofMillis(50));
            return text(text) != null;
        });
    }

    static void type(String idName, String text) {
        View v = id(idName);
        reach(v);
        EditText e = (EditText) v;
        e.requestFocus();
        e.setText("");
        e.append(text);
        settle();
    }

    static String textOf(String idName) {
        View v = id(idName);
        assertNotNull("no view " + idName, v);
        return String.valueOf(((TextView) v).getText());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** AndPermission's request screen (started for {@code asker}): the user allows or denies what it asks for. */
    static void answerPermissions(Activity asker, boolean allow) {
        Activity request = go(asker, true);
        // AndPermission first opens its screen to check for a rationale; that one closes and opens the request
        while (shadowOf(request).getLastRequestedPermission() == null) {
            assertTrue("permission screen neither asked nor closed", request.isFinishing());
            Activity again = go(request, true);
            request = again;
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        else java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        settle();
        if (request.isFinishing()) back();
    }

    /** The scan screen opened by {@code from} reads the code from a picture the user picks in the album. */
    static void scanFromAlbum(Activity from, File picture) {
        Activity scan = go(from);
        assertEquals("ScanActivity", scan.getClass().getSimpleName());
        tap(text("相册"));
        Intent pick = shadowOf(scan).getNextStartedActivity();
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor("the scan screen to read the picture", scan::isFinishing);
        back();
    }

    /** A picture of a QR code holding the text, as a camera or another phone would show it. */
    static File qrPicture(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400,
                java.util.Map.of(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        File f = File.createTempFile("code", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }
}
