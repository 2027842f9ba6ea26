package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stub.Store;

/** Account: settings (log out, clear cache, about with its features, agreement and policy pages), version page, change password, close account. */
public class SettingsTest extends AccountAppTest {

    /** Signed in, the my tab's settings row: the settings screen. */
    private Activity settings() {
        startApp();
        logIn(PHONE, PASSWORD);
        tap(id("mySettingLayout"));
        Activity s = open(main);
        assertEquals("SettingActivity", s.getClass().getSimpleName());
        return s;
    }

    @Test
    public void logOutAfterConfirming() {
        Activity settings = settings();
        assertEquals(1, Store.list("kzt.sessions").size());
        tap(id("tv_setting_logout"));
        tap(text("确定"));
        assertTrue("session ended on the server", Store.list("kzt.sessions").isEmpty());
        assertTrue(settings.isFinishing());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ixvevik.kztapp.ui.activity.user.LoginActivity", login.getComponent().getClassName());
        back();
        myTab();
        assertEquals("登录", textOf("tv_user_name"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages.bin");
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        settings();
        assertNotEquals("0K", textOf("setting_clear_text"));
        tap(id("rl_setting_clear_cache"));
        waitFor("the cache dialog", () -> text("确定") != null);
        tap(text("确定"));
        waitFor("the cache cleared", () -> "缓存清空成功".equals(toast()));
        assertTrue(!cached.exists());
        assertEquals("0K", textOf("setting_clear_text"));
    }

    @Test
    public void aboutPageShowsTheVersionAndOpensFeaturesAgreementAndPolicy() throws Exception {
        Activity settings = settings();
        tap(id("rl_setting_about_app"));
        Activity about = open(settings);
        assertEquals("政务服务V1.0.0", textOf("tv_about_text"));
        String[][] pages = {{"features_layout", "use-info", "功能介绍"}, {"service_protocol_layout", "agreement", "用户协议"},
            {"privacy_protocol_layout", "policy", "隐私政策"}};
        for (String[] p : pages) {
            tap(id(p[0]));
            open(about);
            WebView web = (WebView) find(current.getWindow().getDecorView(), v -> v instanceof WebView);
            assertEquals("https://portal.example/ui/" + p[1] + ".html", shadowOf(web).getLastLoadedUrl());
            assertEquals(p[2], pageTitle(web));
            back();
        }
    }

    @Test
    public void versionPageOffersTheNewerVersion() {
        Activity settings = settings();
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("versionNum", "1.1.0");
        v.put("versionCode", "1.1.0");
        v.put("appType", "1");
        v.put("phoneType", "1");
        v.put("pushStatus", "1");
        v.put("description", "修复已知问题");
        v.put("apkSize", "21");
        v.put("apkDownloadUrl", "https://files.example/apk/kztapp-1.1.0.apk");
        Store.add("kzt.versions", v);  // published meanwhile
        tap(id("rl_setting_about_app"));
        Activity about = open(settings);
        tap(id("version_update_layout"));
        open(about);
        assertEquals("当前版本V1.0.0", textOf("version_up_text"));
        assertEquals("发现新版本V1.1.0", textOf("version_up_hint"));
        assertEquals("修复已知问题", textOf("version_release_notes"));
        assertEquals("21M", textOf("version_up_size"));
        press("version_up_bt");
        assertNotNull("download dialog", id("progressNumber"));
    }

    @Test
    public void changePasswordWithSmsCodeThenLogInAgain() {
        Activity settings = settings();
        tap(id("rl_setting_account"));
        Activity account = open(settings);
        tap(id("change_password"));
        Activity change = open(account);
        assertEquals("138****0001", textOf("change_phone"));
        tap(id("txt_send_message"));
        assertNotNull("the countdown's white text on its tile", id("txt_send_message").getBackground());
        type("change_phone_code", smsCode(PHONE, "UpdatePwd"));
        tap(id("change_code_tv"));
        assertEquals(View.VISIBLE, id("change_pwd_layout").getVisibility());
        type("change_new_pwd", "Changed#9");
        type("change_new_pwd_two", "Changed#9");
        tap(id("btn_confirm"));
        assertEquals("密码修改成功，请重新登录", toast());
        assertEquals("Changed#9", account(PHONE).get("password"));

        Activity login = open(change);
        type("et_username", PHONE);
        type("et_password", "Changed#9");
        tap(id("protocol_check_box"));
        press("btn_login");
        assertTrue("signed in with the new password: " + toast(), login.isFinishing());
    }

    @Test
    public void closeAccountWithPasswordReasonAndSmsCode() {
        Activity settings = settings();
        tap(id("rl_setting_account"));
        Activity account = open(settings);
        tap(id("log_out"));
        assertTrue("a password's width", id("dialog_pwd_et").getWidth() >= 240);
        type("dialog_pwd_et", PASSWORD);
        tap(id("btn_confirm"));
        Activity close = open(account);
        assertEquals("LogOutAccountActivity", close.getClass().getSimpleName());
        tapText("找不到需要功能");
        press("log_out_forget_next");
        press("log_out_forget_next");
        tap(id("log_out_send_message"));
        assertNotNull("the countdown's white text on its tile", id("log_out_send_message").getBackground());
        type("log_out_change_phone_code", smsCode(PHONE, "IDCardVerify"));
        press("log_out_forget_next");

        assertNull("account closed on the server: " + toast(), account(PHONE));
        assertEquals("找不到需要功能", Store.list("kzt.loggedOff").get(0).get("desc"));
        assertTrue(close.isFinishing());
        back();
        assertTrue("account screen closed on the result", account.isFinishing());
        assertTrue("settings closed on the result", settings.isFinishing());
        assertEquals(main, current);
        myTab();
        assertEquals("登录", textOf("tv_user_name"));
    }
}
