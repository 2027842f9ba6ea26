package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import stub.Store;

/**
 * Base of the account tests: the app starts fresh (its singletons of an earlier test dropped), goes through
 * the first-run start to the main screen, and moves between screens as a user does: {@link #open} shows the
 * screen the current one started, {@link #back} returns to the one below it (its result delivered, the one
 * below resumed). Photos come from {@link Gallery}, the device's media store.
 */
public abstract class AccountAppTest extends AppTest {
    /** Seeded account (stub/kztapp/user.json). */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "Abc12345";

    private static final Map<Activity, ActivityController<? extends Activity>> RUNNING = new HashMap<>();
    private static final Map<Activity, Activity> BELOW = new HashMap<>();
    private static final Map<Activity, Integer> REQUEST = new HashMap<>();
    private static final Map<Activity, Intent> STARTED_BY = new HashMap<>();

    protected Activity main;

    /** No activity of an earlier test is tracked; the phone's media store holds the test pictures. */
    @Before
    public void freshApp() throws Exception {
        RUNNING.clear();
        BELOW.clear();
        REQUEST.clear();
        STARTED_BY.clear();
        Gallery.install();
    }

    /** First run from the launcher: agree to the terms, leave the intro, the countdown opens the main screen. */
    protected Activity startApp() {
        Activity splash = launch();
        agreeAndLeaveIntro();
        main = open(splash);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        return main;
    }

    /** The "my" tab of the bottom bar. */
    protected void myTab() {
        ViewGroup tabs = (ViewGroup) id("bottom_navigation_bar_item_container");
        assertNotNull("bottom bar", tabs);
        tap(tabs.getChildAt(3));
    }

    /** From the main screen: my tab, its login entry, phone and password, agree, log in; back on the main screen. */
    protected void logIn(String phone, String password) {
        myTab();
        tap(id("rel_userInfo"));
        Activity login = open(main);
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        type("et_username", phone);
        type("et_password", password);
        assertTrue("password hidden", ((TextView) id("et_password")).getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(id("protocol_check_box"));
        press("btn_login");
        assertTrue("login screen closed: " + ShadowToast.getTextOfLatestToast(), login.isFinishing());
        back();
        allowAskedPermissions(); // the main screen asks for the location after sign-in
        View later = text("稍后再说"); // the account's "change your password" prompt
        if (later != null) tap(later);
        myTab();
    }

    /** Shows the activity that {@code from} started last (kept running, so it can be returned to). */
    protected static Activity open(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", started);
        Activity a = run(started.intent);
        BELOW.put(a, from);
        REQUEST.put(a, started.requestCode);
        return a;
    }

    /** Shows the activity the app started from its application context (e.g. a restart into the login screen). */
    protected static Activity openFromApp() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app started no activity", i);
        return run(i);
    }

    private static Activity run(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            RUNNING.put(c.get(), c);
            STARTED_BY.put(c.get(), intent);
            current = c.get();
            settle();
            return current;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The current screen has finished (or the user leaves it): it is destroyed, its result goes to the screen
     * below, which comes to the front again (paused and resumed, as after any other screen).
     */
    protected static Activity back() {
        Activity top = current;
        Activity below;
        while (true) {
            below = BELOW.get(top);
            assertNotNull("no screen below " + top.getClass().getSimpleName(), below);
            int code = shadowOf(top).getResultCode();
            Intent data = shadowOf(top).getResultIntent();
            RUNNING.remove(top).pause().stop().destroy();
            if (REQUEST.get(top) >= 0 && !below.isFinishing()) shadowOf(below).callOnActivityResult(REQUEST.get(top), code, data);
            settle();
            // a screen below that closed itself (meanwhile, or on this result) is left too
            if (!below.isFinishing()) break;
            top = below;
        }
        ActivityController<? extends Activity> c = RUNNING.get(below);
        current = below;
        c.pause().resume();
        settle();
        return below;
    }

    /** The system part the app hands over to (camera, document picker): answers the activity's last request. */
    protected static void answer(Activity a, int resultCode, Intent data) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(a.getClass().getSimpleName() + " asked nothing", r);
        shadowOf(a).callOnActivityResult(r.requestCode, resultCode, data);
        settle();
    }

    /** The camera app the activity asked for writes a photo to the address it was given and returns OK. */
    protected static void takePhoto(Activity a) throws Exception {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(a.getClass().getSimpleName() + " opened no camera", r);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        Uri out = r.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.copy(photo("camera.jpg").toPath(), fileOf(out).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).callOnActivityResult(r.requestCode, Activity.RESULT_OK, null);
        settle();
    }

    /** The file behind an address of the app's FileProvider (res/xml/file_paths.xml). */
    private static File fileOf(Uri uri) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        List<String> seg = uri.getPathSegments();
        File root = seg.get(0).equals("external_files") ? c.getExternalFilesDir(null) : seg.get(0).equals("external_cache") ? c.getExternalCacheDir()
                : seg.get(0).equals("files") ? c.getFilesDir() : seg.get(0).equals("cache") ? c.getCacheDir() : null;
        assertNotNull("no file for " + uri, root);
        return new File(root, String.join("/", seg.subList(1, seg.size())));
    }

    /** The user allows what the app asks for (camera, storage). */
    protected static void allowPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A touch on the shown text: the innermost clickable view under it takes the tap (e.g. a list row). */
    protected static void tapText(String text) {
        View v = text(text);
        assertNotNull("no text " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    protected static void type(String idName, String text) {
        View v = id(idName);
        reach(v);
        ((TextView) v).setText(text);
        settle();
    }

    /** Taps a button that must be enabled (a disabled one takes no taps). */
    protected static void press(String idName) {
        View v = id(idName);
        assertNotNull("no button " + idName, v);
        assertTrue(idName + " is disabled", v.isEnabled());
        tap(v);
    }

    protected static String textOf(String idName) {
        View v = id(idName);
        assertNotNull("no view " + idName, v);
        return ((TextView) v).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The SMS code the server sent to the phone for that scene (what the user reads on the phone). */
    protected static String smsCode(String phone, String type) {
        List<Map<String, Object>> l = Store.where("kzt.smsCodes", c -> Store.eq(c.get("phone"), phone) && Store.eq(c.get("type"), type));
        assertTrue("no SMS code sent to " + phone + " for " + type, !l.isEmpty());
        return String.valueOf(l.get(l.size() - 1).get("code"));
    }

    /** The stored account with this phone (server side), or null. */
    protected static Map<String, Object> account(String phone) {
        return Store.find("kzt.users", "phone", phone);
    }

    /** A JPEG photo of one colour, as a camera would write it. */
    protected static File photo(String name, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    protected static File photo(String name) throws Exception {
        return photo(name, Color.rgb(40, 120, 200));
    }

    /** What the system picker answers after the user chose these gallery photos. */
    protected static Intent picked(File... photos) {
        Intent data = new Intent();
        if (photos.length == 1) {
            data.setData(Gallery.add(photos[0]));
        } else {
            android.content.ClipData clip = null;
            for (File p : photos) {
                Uri u = Gallery.add(p);
                if (clip == null) clip = android.content.ClipData.newRawUri("photos", u);
                else clip.addItem(new android.content.ClipData.Item(u));
            }
            data.setClipData(clip);
        }
        return data;
    }
}
