package com.ixvevik.kztapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import stub.Store;

/** The version check on the main screen: the prompt for a newer version and its download with progress. */
public class UpdateTest extends ContentAppTest {

    /** What the server's administrator does to publish version 1.1.0: the package and its version record. */
    private static byte[] publish(String updateType) {
        byte[] apk = new byte[300_000];
        new Random(11).nextBytes(apk);
        Store.add("kzt.packages", Map.of("name", "kztapp-1.1.0.apk", "bytes", apk));
        Map<String, Object> v = new LinkedHashMap<>(Store.find("kzt.versions", "versionCode", "1.0.0"));
        v.put("id", "2");
        v.put("versionNum", "1.1.0");
        v.put("versionCode", "1.1.0");
        v.put("updateType", updateType);
        v.put("description", "1. 新增消息提醒\n2. 修复已知问题");
        v.put("apkDownloadUrl", "https://files.example/apk/kztapp-1.1.0.apk");
        Store.add("kzt.versions", v);
        return apk;
    }

    @Test
    public void newerVersionPromptsAndDownloadsWithProgress() throws Exception {
        install = null;
        byte[] apk = publish("1");
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi"); // the in-app download of this phone brand
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = startMain();
        assertEquals("V1.1.0", ((TextView) id("dialog_version")).getText().toString());
        assertTrue(((TextView) id("dialog_version_describe")).getText().toString().contains("新增消息提醒"));
        screenshot("update-1-prompt");

        tap(id("dialog_confirm"));
        // the package arrives in parts; the progress dialog closes and the installer is asked to open the file
        waitFor("the installer", () -> findInstall(main) != null);
        File file = new File(com.ixvevik.kztapp.util.DownloadHelper.downloadedPath);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("kztapp.apk", file.getName());
        assertNull("progress dialog closed", id("progressBar"));
        long parts = stub.StubServer.LOG.stream().filter(l -> l.contains("files.example/apk/kztapp-1.1.0.apk -> 206")).count();
        assertTrue("fetched in ranges: " + parts, parts >= 3);
    }

    @Test
    public void aFailedDownloadLetsTheUserCloseTheProgress() throws Exception {
        publish("1");
        Store.remove("kzt.packages", "name", "kztapp-1.1.0.apk"); // the package is not on the file server
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        startMain();
        tap(id("dialog_confirm"));
        waitFor("the package refused", () -> stub.StubServer.LOG.stream().anyMatch(l -> l.contains("files.example/apk/kztapp-1.1.0.apk -> 404")));
        settle();
        assertTrue("the progress dialog can be closed", id("progressClose").isEnabled());
    }

    @Test
    public void postponedPromptWaitsForItsFrequencyAndAForcedOneStays() throws Exception {
        publish("1"); // an optional update, to be offered again after "frequency" (1) days
        Activity main = startMain();
        // (the main screen checks twice as it starts, once itself and once for its first tab: two prompts)
        for (int i = 0; i < 2; i++) tap(id("dialog_cancel"));
        assertNull(id("dialog_version"));
        main.finish();
        Activity again = relaunch();
        assertEquals("MainActivity", again.getClass().getSimpleName());
        assertNull("not offered again the same day", id("dialog_version"));

        // the administrator makes it a forced update: no "later", the back key does not close it
        Store.find("kzt.versions", "id", "2").put("updateType", "2");
        again.finish();
        relaunch();
        assertEquals("V1.1.0", ((TextView) id("dialog_version")).getText().toString());
        assertNull(id("dialog_cancel"));
        assertNotNull(text("本次为重要更新，请更新后使用"));
        java.util.List<android.view.View> w = windows();
        int before = w.size();
        android.view.View top = w.get(before - 1);
        top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle();
        assertEquals("the back key closes no prompt", before, windows().size());
        assertTrue(top.isShown());
    }

    /** The launcher again (not the first run: the countdown leads to the main screen). */
    private static Activity relaunch() {
        Activity splash = show(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        runStartedServices();
        passTime(java.time.Duration.ofSeconds(5));
        return next(splash);
    }

    private static Intent install;

    private static Intent findInstall(Activity main) {
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction()) && "application/vnd.android.package-archive".equals(i.getType())) install = i;
        }
        return install;
    }
}
