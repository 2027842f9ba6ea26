package com.taltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.taltanix.base.utils.SpUtil;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import org.junit.Test;
import stub.Store;
import stub.StubServer;

/**
 * Server settings and login. The SDK's login screen opens through its route
 * (/auth/activity/login, as a module opens it when nobody is signed in). The user points the SDK at the
 * stand-in through the SDK's own server settings: a main server that does not answer and the stand-in as
 * backup (sdk.example, which the test JVM's hosts file maps to this machine).
 */
public class SdkLoginTest extends SdkTest {

    @Test
    public void serverSettingsThenLoginShowsTheServersReasonThenSignsInAndRemembers() {
        startSdk();
        Router.startLoginActivity();
        Activity login = go(null);
        assertEquals("LoginActivity", login.getClass().getSimpleName());

        assertTrue("服务器设置 a finger high", id("login_setting").getHeight() >= 48 * login.getResources().getDisplayMetrics().density);
        tap(id("login_setting"));
        Activity settings = go(login);
        assertEquals("ServerSettingActivity", settings.getClass().getSimpleName());
        assertNull("backup hidden", id("serversetting_ip2"));
        type("serversetting_ip1", "sdk.example");
        type("serversetting_port1", "8088");
        assertEquals("SSL：关闭", ((TextView) id("toggle_button_ssl")).getText().toString());
        assertEquals("备用服务器：关闭", ((TextView) id("toggleButton_standby_IP")).getText().toString());
        tap(id("toggleButton_standby_IP"));
        assertEquals("备用服务器：开启", ((TextView) id("toggleButton_standby_IP")).getText().toString());
        assertEquals("主服务器", ((TextView) id("ip_serve_1")).getText().toString());
        assertEquals("备用服务器", ((TextView) id("ip_serve_2")).getText().toString());
        type("serversetting_ip2", "sdk.example");
        type("serversetting_port2", "8089");
        shadowOf(settings).clickMenuItem(R.id.serversetting_sure);
        back();

        type("login_account", "zhangsan");
        assertNotNull("the account's clear mark", ((ImageView) id("account_clear")).getDrawable());
        type("login_password", "Zs@000000");
        assertNotNull("the eye", ((ImageView) id("login_eye_password")).getDrawable());
        tap(id("logining"));
        answerPermissions(login, true);
        waitFor("the login answer", () -> ((TextView) id("logining")).isEnabled());
        assertEquals("登录失败：用户名密码不正确", toast());
        assertTrue("the backup server answered", StubServer.LOG.contains("POST sdk.example:8089/nuas/api/v1/signin -> 200"));

        type("login_password", "Zs@123456");
        tap(id("logining"));
        waitFor("signed in", login::isFinishing);
        assertTrue(Api.getApiAuth().isLogin());
        assertEquals("张三", Api.getApiAuth().getMyContactInfo().displayName);
        assertEquals(1, Store.where("sdk.sessions", s -> "u1001".equals(s.get("userId"))).size());
        back();

        // remembered: the next login screen has the account and password filled in
        Router.startLoginActivity();
        go(null);
        assertEquals("zhangsan", ((TextView) id("login_account")).getText().toString());
        assertEquals("Zs@123456", ((TextView) id("login_password")).getText().toString());
    }

    @Test
    public void languagePickerRestartsTheLoginScreenInTheChosenLanguage() {
        startSdk();
        Router.startLoginActivity();
        Activity login = go(null);
        tap(id("language"));
        assertNotNull(text("跟随系统"));
        tap(text("English"));
        assertEquals("en", SpUtil.getString("locale_language"));
        assertEquals("US", SpUtil.getString("locale_country"));
        Activity again = go(login);
        assertEquals("LoginActivity", again.getClass().getSimpleName());
        assertTrue((again.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("en", again.getResources().getConfiguration().locale.getLanguage());
        assertEquals("Log in", ((TextView) id("logining")).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCaptchaSentToTheAccountsPhone() {
        Activity login = loginScreen();
        tap(id("forget_password"));
        Activity forget = go(login);
        assertNull("only the SDK's form", text("下一步"));
        type("forget_password_user_name", "zhangsan");
        tap(id("forget_password_captcha_button"));
        waitFor("the captcha answer", () -> id("forget_password_captcha_button").isEnabled());
        assertEquals("验证码已发送至您手机尾数为0001的手机", toast());
        String code = (String) Store.find("sdk.captchas", "account", "u1001").get("code");

        type("forget_password_captcha", code.equals("000000") ? "111111" : "000000");
        type("forget_password_new_password", "Zs@654321");
        type("forget_password_confirm_password", "Zs@654321");
        assertTrue("typed passwords hidden", ((TextView) id("forget_password_new_password")).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("the eye", R.drawable.eye_password_selector, shadowOf(((CompoundButton) id("eye_password")).getButtonDrawable()).getCreatedFromResId());
        tap(id("forget_password_confirm_reset"));
        waitFor("the reset answer", () -> id("forget_password_confirm_reset").isEnabled());
        assertEquals("验证码错误", toast());

        type("forget_password_captcha", code);
        tap(id("forget_password_confirm_reset"));
        waitFor("reset", forget::isFinishing);
        assertEquals("重置密码成功", toast());
        assertEquals("Zs@654321", account("zhangsan").get("password"));
        back();

        type("login_account", "zhangsan");
        type("login_password", "Zs@654321");
        tap(id("logining"));
        answerPermissions(login, true);
        waitFor("signed in with the new password", login::isFinishing);
    }
}
