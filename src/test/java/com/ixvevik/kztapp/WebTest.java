package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.util.Map;
import org.junit.Test;

/** Web pages with the app's JS bridge: the citizen tab and the bridge browser of a web service. */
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
    }

    @Test
    public void webServicePageSetsTitleAndKeepsValuesThroughTheBridge() throws Exception {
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
        // the title bar's back arrow closes the page
        tap(id("common_left_iv"));
        assertTrue(browser.isFinishing());
    }
}
