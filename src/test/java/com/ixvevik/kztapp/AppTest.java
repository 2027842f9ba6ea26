package com.ixvevik.kztapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.Backends;
import stub.Store;
import stub.StubServer;

/**
 * Base of the app's tests: the stand-in servers run (once per JVM), the app starts from its launcher intent,
 * the main looper is idled while the app's HTTP calls finish (their callbacks come back on the main thread),
 * views are found by text or id name in the windows of the current activity (its own, its dialogs'), the screen
 * prints as a view tree
 * and draws into target/screenshots/NAME.png. src/test/resources/robolectric.properties sets the graphics mode
 * (NATIVE, for the screenshots) and turns Conscrypt off (the JDK's TLS talks to the stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The activity shown last: the screen helpers look at its windows (its own and its dialogs'). */
    protected static Activity current;

    @BeforeClass
    public static void startBackends() throws Exception {
        Backends.start();
    }

    /** Each test starts from the seeded data, an empty request log, no current activity and the SDK not started. */
    @Before
    public void freshState() throws Exception {
        Store.reset();
        StubServer.LOG.clear();
        current = null;
        com.taltanix.sdk.SdkTest.resetSdk(); // the embedded SDK as a fresh process has it
        // the app's singletons as a fresh process has them (Robolectric keeps statics from one test to the next)
        clearStatic(com.evridex.component.util.SpUtils.class, "instance");
        clearStatic(com.evridex.component.rx.RxBus.class, "instance");
        clearStatic(com.ixvevik.kztapp.data.user.UserManager.class, "userInfo");
        ((List<?>) staticField(com.evridex.component.lifecycle.ActivityInjector.class, "activities").get(null)).clear();
        ((java.util.Map<?, ?>) staticField(androidx.core.content.FileProvider.class, "sCache").get(null)).clear();
        // one LoginInterceptor (this test's application added the last) and a client built with it
        List<?> interceptors = com.evridex.okhttp.OkHttpApplication.getInterceptors();
        interceptors.subList(0, interceptors.size() - 1).clear();
        clearStatic(com.evridex.okhttp.OkHttpUtils.class, "instance");
        // Robolectric's native runtime sets up its JNI class references when a picture is first decoded from a file, in
        // that thread; on a worker thread (Glide's, several at once) that aborts or hangs the JVM ("JniConstants: Class
        // not found"). The main thread decodes first, as a device's runtime has them from its start.
        try (java.io.FileInputStream in = new java.io.FileInputStream("pom.xml")) {
            android.graphics.BitmapFactory.decodeFileDescriptor(in.getFD());
        }
    }

    private static Field staticField(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void clearStatic(Class<?> c, String name) throws Exception {
        staticField(c, name).set(null, null);
    }

    /** The launcher activity, created and shown, its first calls answered. */
    protected static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    protected static Activity show(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return current;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows the activity that {@code from} started last (Robolectric only records the start). */
    protected static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", i);
        return show(i);
    }

    /** Runs the services the app started so far (Robolectric only records startService). */
    protected static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> starts = new ArrayList<>(); // the SDK's keep-alive services start each other: theirs wait for the next call
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) starts.add(i);
        for (Intent i : starts) {
            try {
                Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(cls, i).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        settle();
    }

    /** Lets the clock run (timers, countdowns), then settles. */
    protected static void passTime(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        settle();
    }

    /**
     * Idles the main looper until no HTTP call of the app is under way (no thread inside okhttp3.RealCall,
     * no request open at the stand-ins) and the looper has nothing left, three checks in a row.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 20_000;
        int calm = 0;
        while (calm < 3) {
            if (System.currentTimeMillis() > end) fail("the app's HTTP calls did not finish in 20 s: " + StubServer.LOG.peekLast() + busyCalls());
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = StubServer.ACTIVITY.get(0) > 0 || httpRunning() || !shadowOf(Looper.getMainLooper()).isIdle();
            calm = busy ? 0 : calm + 1;
            sleep(30);
        }
    }

    /** Settles until the condition holds (fails after 20 s). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("waited in vain for " + what);
            settle();
            sleep(50);
        }
    }

    /** The threads inside an HTTP call, with their stacks: what a settle that timed out waited for. */
    private static String busyCalls() {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (!java.util.Arrays.stream(t.getValue()).anyMatch(e -> e.getClassName().startsWith("okhttp3.RealCall"))) continue;
            sb.append("\n thread ").append(t.getKey().getName());
            for (StackTraceElement e : t.getValue()) sb.append("\n   at ").append(e);
        }
        return sb.toString();
    }

    private static boolean httpRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : stack) {
                // an HTTP call, or a picture Glide is still fetching / decoding for an image view
                if (e.getClassName().startsWith("okhttp3.RealCall") || e.getClassName().equals("com.bumptech.glide.load.engine.DecodeJob")) return true;
            }
        }
        return false;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The root views of the current activity's windows (its own, its dialogs', its popups'), topmost last. */
    @SuppressWarnings("unchecked")
    protected static List<View> windows() {
        List<View> all;
        try {
            Class<?> c = Class.forName("android.view.WindowManagerGlobal");
            Object global = c.getMethod("getInstance").invoke(null);
            Field f = c.getDeclaredField("mViews");
            f.setAccessible(true);
            all = new ArrayList<>((List<View>) f.get(global));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (current == null) return all;
        View decor = current.getWindow().getDecorView();
        Object token = current.getWindow().getAttributes().token;
        List<View> mine = new ArrayList<>();
        for (View v : all) {
            Object t = v.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) v.getLayoutParams()).token : null;
            if (v == decor) mine.add(0, v); // the activity's own window first (a dialog shown in onCreate is added before it)
            else if (t != null && (t == token || t == decor.getWindowToken())) mine.add(v);
        }
        return mine.isEmpty() ? all : mine;
    }

    /** The shown view with this text, topmost window first; null if none. */
    protected static View text(String text) {
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = find(w.get(i), x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()));
            if (v != null) return v;
        }
        return null;
    }

    /** The shown view with this id name (R.id.NAME of any package), topmost window first; null if none. */
    protected static View id(String name) {
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = find(w.get(i), x -> x.getId() != View.NO_ID && name.equals(idName(x)));
            if (v != null) return v;
        }
        return null;
    }

    protected static View find(View v, java.util.function.Predicate<View> test) {
        if (!v.isShown()) return null;
        if (test.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), test);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static final java.util.Map<View, Long> lastTaps = new java.util.WeakHashMap<>();

    /**
     * Asks of the view what a user's finger needs: it is shown, has a size, is brought into view where a scrolling
     * parent holds it, its centre lies inside its window (not cut off by a parent), and no shown window above its own
     * takes the touches (a dialog; not one that lets them through, as a toast or a non-modal popup); otherwise the
     * test fails.
     */
    protected static void reach(View v) {
        assertNotNull("nothing to reach", v);
        if (!v.isShown()) fail("not shown: " + describe(v));
        long end = System.currentTimeMillis() + 5_000; // a user waits a moment for a loading dialog to go
        while (covered(v)) {
            if (System.currentTimeMillis() > end) fail("under a shown window: " + describe(v) + "\n" + screen());
            settle();
        }
        if (v.getWidth() == 0 || v.getHeight() == 0) fail("no size: " + describe(v));
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        if (!insideWindow(v)) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            fail("centre outside the window (" + v.getRootView().getWidth() + "x" + v.getRootView().getHeight() + "): "
                    + describe(v) + " at " + at[0] + "," + at[1]);
        }
    }

    /**
     * The system's prompt for the permissions the app asked for last (AndPermission's screen, which may open once
     * before to check for a rationale), if it asked: the user allows them.
     */
    protected static void allowAskedPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = current;
        for (Intent i; (i = shadowOf(app).peekNextStartedActivity()) != null && i.getComponent() != null
                && i.getComponent().getClassName().equals(com.yanzhenjie.permission.PermissionActivity.class.getName()); ) {
            shadowOf(app).getNextStartedActivity();
            org.robolectric.android.controller.ActivityController<? extends Activity> c =
                    Robolectric.buildActivity(com.yanzhenjie.permission.PermissionActivity.class, i).setup();
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
            if (asked != null) {
                shadowOf(app).getNextStartedActivity(); // the system's prompt, answered here
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                c.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            }
            c.pause().stop().destroy();
            settle();
        }
        current = shown;
    }

    /** Whether a shown window above the view's own takes the touches. */
    private static boolean covered(View v) {
        List<View> w = windows();
        for (int i = w.indexOf(v.getRootView()) + 1; i > 0 && i < w.size(); i++) {
            ViewGroup.LayoutParams lp = w.get(i).getLayoutParams();
            int through = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            if (w.get(i).getVisibility() == View.VISIBLE && lp instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) lp).flags & through) == 0) return true;
        }
        return false;
    }

    /** Whether the view is shown and its centre lies inside its window, not cut off by a parent. */
    protected static boolean insideWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Rect visible = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(visible) && visible.contains(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
    }

    /**
     * On the launch screen of a first run: agrees to the terms, runs the services that started, goes to the intro's
     * last page (without the smooth scroll, which only runs while a device draws frames), leaves it and lets the
     * countdown to the main screen run out.
     */
    protected static void agreeAndLeaveIntro() {
        tap(id("btn_confirm"));
        runStartedServices();
        ((ViewPager) id("introductory_view_pager")).setCurrentItem(4, false);
        settle();
        tap(id("next_step3"));
        passTime(Duration.ofSeconds(5));
    }

    /** Taps the view (a user must be able to reach it, see {@link #reach}) and settles. */
    protected static void tap(View v) {
        reach(v);
        // a user taps the same view again after a moment: the app takes a second tap within 0.5 s as a double click
        Long last = lastTaps.get(v);
        if (last != null) sleep(Math.max(0, last + 600 - System.currentTimeMillis()));
        lastTaps.put(v, System.currentTimeMillis());
        v.performClick();
        settle();
    }

    /** Every window as an indented view tree: type, #id, "text", [left,top width x height]. */
    protected static String screen() {
        StringBuilder sb = new StringBuilder();
        for (View w : windows()) tree(w, "", sb);
        return sb.toString();
    }

    protected static void printScreen(String title) {
        System.out.println("---- " + title + " ----\n" + screen());
    }

    private static void tree(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append(indent).append(describe(v)).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
        }
    }

    protected static String describe(View v) {
        String id = v.getId() == View.NO_ID ? "" : " #" + idName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + text + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]";
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }

    /** A finger on the link of the text view that shows {@code link} (e.g. a ClickableSpan of LinkMovementMethod). */
    protected static void tapLink(TextView v, String link) {
        reach(v);
        int at = v.getText().toString().indexOf(link) + link.length() / 2;
        android.text.Layout layout = v.getLayout();
        int line = layout.getLineForOffset(at);
        float x = v.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        float y = v.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        settle();
    }

    /** The title of the page at the address a web view loaded last, as its server gives it. */
    protected static String pageTitle(android.webkit.WebView view) throws Exception {
        try (java.io.InputStream in = new java.net.URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("<title>(.*?)</title>")
                    .matcher(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            return m.find() ? m.group(1) : null;
        }
    }

    /** Draws all windows (dialogs centred over a dimmed screen) into target/screenshots/NAME.png. */
    protected static File screenshot(String name) throws Exception {
        List<View> w = windows();
        View base = w.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View v : w) {
            if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0) continue;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (v != base && lp instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * ((WindowManager.LayoutParams) lp).dimAmount), 0, 0, 0));
            }
            int save = canvas.save();
            canvas.translate((bitmap.getWidth() - v.getWidth()) / 2f, (bitmap.getHeight() - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restoreToCount(save);
        }
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        return out;
    }
}
