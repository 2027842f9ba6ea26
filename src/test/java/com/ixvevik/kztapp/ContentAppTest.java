package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.app.Application;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;

/**
 * The user's way into the content screens: first run from the launcher to the main screen, the bottom bar,
 * signing in through the login screen, coming back to an activity that started another one.
 */
public abstract class ContentAppTest extends AppTest {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "Abc12345";

    /** A failing test prints the screen it failed on and the last requests. */
    @org.junit.Rule
    public final org.junit.rules.TestWatcher onFailure = new org.junit.rules.TestWatcher() {
        @Override
        protected void failed(Throwable e, org.junit.runner.Description d) {
            if (current != null) printScreen("failed: " + d.getMethodName() + " on " + current.getClass().getSimpleName());
            System.out.println("requests: " + String.join("\n  ", stub.StubServer.LOG));
        }
    };

    /**
     * Lets a second of frames pass, as a device draws them: a pager's smooth scroll (after a tab is chosen) moves on
     * only while its window is drawn (ViewPager.computeScroll), which nothing else does here.
     */
    protected static void frames() {
        View root = current.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 25; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            root.draw(canvas);
        }
        settle();
    }

    /** A fresh process keeps nobody signed in (the app keeps the signed-in user in a static field too). */
    @org.junit.Before
    public void signedOut() {
        com.ixvevik.kztapp.data.user.UserManager.clear();
    }

    /** The activities shown so far, with their controllers (so a return to one resumes it properly). */
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> SHOWN = new java.util.IdentityHashMap<>();

    /** Creates and shows the activity of the intent (as {@link AppTest#show}), keeping its controller. */
    protected static Activity show(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<? extends Activity> c = org.robolectric.Robolectric.buildActivity(cls, intent).setup();
            SHOWN.put(c.get(), c);
            current = c.get();
            settle();
            return current;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows the activity that {@code from} started last. */
    protected static Activity next(Activity from) {
        return show(started(from));
    }

    /** Launcher, agree to the terms, leave the intro, wait for the countdown: the main screen. */
    protected static Activity startMain() {
        SHOWN.clear();
        Application a = RuntimeEnvironment.getApplication();
        Activity splash = show(a.getPackageManager().getLaunchIntentForPackage(a.getPackageName()));
        agreeAndLeaveIntro();
        Activity main = next(splash);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        return main;
    }

    /** Taps tab i (0 home, 1 office, 2 citizen, 3 my) of the bottom bar. */
    protected static void tab(int i) {
        ViewGroup tabs = (ViewGroup) id("bottom_navigation_bar_item_container");
        assertNotNull("bottom bar", tabs);
        tap(tabs.getChildAt(i));
    }

    /** On the login screen {@code from} opened: phone, password, agree, log in; back on {@code from}. */
    protected static void signIn(Activity from) {
        signIn(from, PHONE, PASSWORD);
    }

    protected static void signIn(Activity from, String phone, String password) {
        Activity login = next(from);
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        type("et_username", phone);
        type("et_password", password);
        tap(id("protocol_check_box"));
        tap(id("btn_login"));
        assertTrue("login screen closed", login.isFinishing());
        back(from);
        allowAskedPermissions(); // the main screen asks for the location after sign-in
        View later = text("稍后再说"); // the account's "change your password" prompt
        if (later != null) tap(later);
    }

    protected static void type(String idName, String value) {
        EditText e = (EditText) id(idName);
        reach(e);
        e.setText(value);
        settle();
    }

    /** Returns to an activity after the one on top of it finished: it pauses and resumes (with its fragments). */
    protected static Activity back(Activity to) {
        current = to;
        org.robolectric.android.controller.ActivityController<?> c = SHOWN.get(to);
        assertNotNull("not shown by this test: " + to, c);
        c.pause().resume();
        settle();
        return to;
    }

    /** The activity {@code from} started last, without showing it. */
    protected static Intent started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", i);
        return i;
    }

    /** Taps the item of a list or grid that shows this text (the text's own row or tile). */
    protected static void tapItem(String text) {
        View v = text(text);
        assertNotNull("no item \"" + text + "\" on " + screen(), v);
        View item = v;
        while (!item.isClickable() && item.getParent() instanceof View) item = (View) item.getParent();
        tap(item);
    }

    /** Taps the view with text {@code target} (its clickable row) in the smallest part of the screen that also shows {@code anchor}. */
    protected static void tapNear(String anchor, String target) {
        View a = text(anchor);
        assertNotNull("no \"" + anchor + "\" on " + screen(), a);
        for (View p = a; p.getParent() instanceof View; ) {
            p = (View) p.getParent();
            View t = find(p, v -> v instanceof android.widget.TextView && target.contentEquals(((android.widget.TextView) v).getText()));
            if (t != null) {
                while (!t.isClickable() && t.getParent() instanceof View) t = (View) t.getParent();
                tap(t);
                return;
            }
        }
        throw new AssertionError("no \"" + target + "\" near \"" + anchor + "\"");
    }

    /**
     * Plays a bridge page the way its script would (no JavaScript engine here): fetches the page the web view
     * loaded from the stand-in, finishes the load (the app injects its bridge), then makes each
     * {@code WebViewJavascriptBridge.callHandler('name','data'[,callback])} of the page's script through the
     * bridge object the app gave the page. Answers: callback id ("cb_N", N = the call's index) -> the data
     * the app's handler sent back.
     */
    protected static java.util.Map<String, String> playBridgePage(android.webkit.WebView view) throws Exception {
        org.robolectric.shadows.ShadowWebView page = shadowOf(view);
        String url = page.getLastLoadedUrl();
        String html;
        try (java.io.InputStream in = new java.net.URL(url.replaceFirst("#.*", "")).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        page.getWebViewClient().onPageFinished(view, url);
        settle();
        assertTrue("bridge injected", String.valueOf(page.getLastEvaluatedJavascript()).contains("WebViewJavascriptBridge={"));
        Object bridge = page.getJavascriptInterface("WebViewJavascriptBridgeNative");
        assertNotNull("the app gives the page its bridge", bridge);
        java.util.Map<String, String> answers = new java.util.LinkedHashMap<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("callHandler\\('(\\w+)','([^']*)'(,function)?").matcher(html);
        for (int i = 0; m.find(); i++) {
            String cb = m.group(3) != null ? "cb_" + i : "";
            bridge.getClass().getMethod("send", String.class, String.class, String.class).invoke(bridge, m.group(1), m.group(2), cb);
            settle();
            String js = String.valueOf(page.getLastEvaluatedJavascript());
            String head = "WebViewJavascriptBridge._handleResponseFromNative(";
            if (!cb.isEmpty() && js.startsWith(head)) {
                java.util.List<Object> args = com.alibaba.fastjson.JSON.parseArray("[" + js.substring(head.length(), js.length() - 1) + "]");
                if (cb.equals(args.get(0))) answers.put(cb, String.valueOf(args.get(1)));
            }
        }
        return answers;
    }

    protected static String lastToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
