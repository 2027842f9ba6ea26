package com.ixvevik.kztapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Test;

/** Web pages with the app's JS bridge: the citizen tab and the bridge browser of a web service (with a picture upload). */
public class WebTest extends ContentAppTest {

    @Test
    public void citizenTabPageLearnsTheSignedInUserThroughTheBridge() throws Exception {
        Activity main = startMain();
        tab(2);
        assertNotNull(text("登录后使用市民服务")); // a guest gets the sign-in prompt, no page
        tap(id("btn_open_local_citizen"));
        signIn(main);
        tab(2);
        WebView page = (WebView) id("webView");
        assertNotNull("the citizen page is shown", page);
        assertEquals("https://citizen.example/digitcitizen/h5/index.html#/pages/code/code?type=APP", shadowOf(page).getLastLoadedUrl());
        // the page asks the app who is signed in: the account the server signed in
        Map<String, String> answers = playBridgePage(page);
        JSONObject user = JSON.parseObject(answers.get("cb_0"));
        assertEquals(0, user.getIntValue("success"));
        assertEquals("张三", user.getString("nickName"));
        assertEquals("1", user.getString("id"));
        assertTrue(user.getString("bgToken").contains(stub.Store.list("kzt.sessions").get(0).get("token").toString()));
        // a web service page opened and closed on top: the citizen page's dialog still shows on the main screen
        tab(0);
        tap(HomeTest.tile("办事指南"));
        next(main);
        tap(id("common_left_iv"));
        back(main);
        tab(2);
        callBridge(page, "show_dialog", "{\"title\":\"提示\",\"message\":\"确定？\",\"buttonLabels\":[\"确定\"]}", "");
        android.content.Context shownOn = org.robolectric.shadows.ShadowDialog.getLatestDialog().getContext();
        while (!(shownOn instanceof Activity)) shownOn = ((android.content.ContextWrapper) shownOn).getBaseContext();
        assertSame(main, shownOn);
    }

    @Test
    public void webServicePageSetsTitleKeepsValuesAndUploadsAPictureThroughTheBridge() throws Exception {
        Activity main = startMain();
        tap(HomeTest.tile("办事指南"));
        Activity browser = next(main);
        assertEquals("JSBridgeWebActivity", browser.getClass().getSimpleName());
        assertEquals("办事指南", ((TextView) id("common_title_tv")).getText().toString());
        WebView page = (WebView) id("webView");
        assertEquals("https://portal.example/ui/guide.html", shadowOf(page).getLastLoadedUrl());
        // the guide page renames the title bar, stores a value with the app and reads it back
        Map<String, String> answers = playBridgePage(page);
        assertEquals("办事指南·户籍", ((TextView) id("common_title_tv")).getText().toString());
        assertEquals("户籍迁入", JSON.parseObject(answers.get("cb_2")).getString("value"));
        screenshot("web-1-bridge");
        // its upload button (update_image, no address of its own): the user picks a picture from the album; the bridge
        // uploads it to the web pages' upload host and gives the page the picture's address
        View choice = text("从相册选择");
        reach(choice);
        ListView sheet = (ListView) choice.getParent();
        sheet.performItemClick(choice, sheet.getPositionForView(choice), 0);
        settle();
        Intent toAlbum = started(browser);
        Activity album = show(toAlbum);
        assertEquals("AlbumActivity", album.getClass().getSimpleName());
        File photo = new File(app().getCacheDir(), "material.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(album).receiveResult(started(album), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(album.isFinishing());
        shadowOf(browser).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        back(browser);
        String js = String.valueOf(shadowOf(page).getLastEvaluatedJavascript());
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._handleResponseFromNative(\"cb_3\","));
        JSONObject uploaded = JSON.parseObject(JSON.parseArray("[" + js.substring(js.indexOf('(') + 1, js.length() - 1) + "]").getString(1));
        assertEquals(0, uploaded.getIntValue("code"));
        String address = JSON.parseObject(uploaded.getString("result")).getString("visitURL");
        try (InputStream in = new URL("https://uploads.portal.example" + address).openStream()) {
            assertArrayEquals("the picture is kept at its address", Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        // the page has the phone keep that picture; a second save without an address is not reported as saved
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals("图片保存成功！", savePicture(page, "{\"imgPath\":\"https://uploads.portal.example" + address + "\"}"));
        assertEquals("图片保存失败！", savePicture(page, "{\"imgPath\":\"\"}"));
        // a second save asked (without data) while the first is still saving: the first is still answered as saved
        Object bridge = shadowOf(page).getJavascriptInterface("WebViewJavascriptBridgeNative");
        bridge.getClass().getMethod("send", String.class, String.class, String.class).invoke(bridge, "download_image", "{\"imgPath\":\"https://uploads.portal.example" + address + "\"}", "cb_save_first");
        callBridge(page, "download_image", "", "cb_save_second");
        waitFor("the first save answered", () -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("cb_save_first"));
        assertTrue(String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("图片保存成功！"));
        // a dialog the page asks for without its text shows nothing, and the page stays
        callBridge(page, "show_dialog", "", "");
        assertFalse(browser.isFinishing());
        // the title bar's back arrow closes the page
        tap(id("common_left_iv"));
        assertTrue(browser.isFinishing());
    }

    /** The page asks the app to save a picture (download_image); the message the app answers. */
    private static String savePicture(WebView page, String data) throws Exception {
        String cb = "cb_save_" + System.nanoTime();
        callBridge(page, "download_image", data, cb);
        waitFor("the save answered", () -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains(cb));
        String js = String.valueOf(shadowOf(page).getLastEvaluatedJavascript());
        return JSON.parseObject(JSON.parseArray("[" + js.substring(js.indexOf('(') + 1, js.length() - 1) + "]").getString(1)).getString("msg");
    }

    /** The page calls a handler of the app's bridge with this data; cb names the page's callback ("" for none). */
    private static void callBridge(WebView page, String handler, String data, String cb) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("WebViewJavascriptBridgeNative");
        bridge.getClass().getMethod("send", String.class, String.class, String.class).invoke(bridge, handler, data, cb);
        settle();
    }
}
