package com.taltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import org.junit.Test;
import stub.StubServer;

/** The rules the SDK's server settings, login and password change rest on, and their error paths. */
public class SdkRulesTest extends SdkTest {

    @Test
    public void serverSettingsKeepOnlyAValidAddressAndPort() {
        startSdk();
        Router.startLoginActivity();
        Activity login = go(null);
        tap(id("login_setting"));
        Activity settings = go(login);
        type("serversetting_ip1", "");
        type("serversetting_port1", "8089");
        confirm(settings);
        assertEquals("域名和端口不能为空", toast());
        type("serversetting_ip1", "sdk example");
        confirm(settings);
        assertEquals("服务器地址不正确", toast());
        type("serversetting_ip1", "sdk.example");
        type("serversetting_port1", "70000");
        confirm(settings);
        assertEquals("服务器端口不正确", toast());
        type("serversetting_port1", "13800000001"); // too long for a number
        confirm(settings);
        assertEquals("服务器端口不正确", toast());
        assertFalse(settings.isFinishing());
        assertEquals("", SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP1));
    }

    @Test
    public void loginNeedsAnAccountThePermissionsAndAnEnabledAccount() {
        Activity login = loginScreen();
        tap(id("logining"));
        assertEquals("请输入账号", toast());
        type("login_account", "lisi");
        tapAgain(id("logining"));
        assertEquals("请输入密码", toast());

        type("login_password", "Ls@123456");
        tapAgain(id("logining"));
        answerPermissions(login, false); // denied: the screen explains why it asks, the user cancels
        tap(text("取消"));
        back();
        assertEquals("请授予应用必要的权限", toast());
        assertTrue(((TextView) id("logining")).isEnabled());
        assertFalse(StubServer.LOG.toString().contains("/signin"));

        tapAgain(id("logining"));
        answerPermissions(login, true);
        waitFor("the answer", () -> ((TextView) id("logining")).isEnabled());
        assertEquals("登录失败：用户已被禁用", toast());
        assertFalse(Api.getApiAuth().isLogin());
    }

    @Test
    public void aNewPasswordMustFollowTheRulesBeforeItIsSent() {
        SdkUserSettingTest.signIn();
        Router.startAuthSecuritySettingActivity();
        go(null);
        type("security_setting__old_password", "Zs@123456");
        String[][] cases = {{"Zs@1234", "密码长度不能少于8位"}, {"Zs1234567", "密码须为8至15位，且包含数字、大写字母、小写字母和特殊字符"},
                {"Zs@123456", "新密码不能与原密码相同"}};
        for (String[] c : cases) {
            type("security_setting_new_password", c[0]);
            type("security_setting_confirm_password", c[0]);
            tapAgain(id("security_setting_confirm_alter"));
            assertEquals(c[0], c[1], toast());
        }
        type("security_setting_new_password", "Zs@654321");
        type("security_setting_confirm_password", "Zs@654320");
        tapAgain(id("security_setting_confirm_alter"));
        assertEquals("两次输入的密码不一致", toast());
        assertFalse(StubServer.LOG.toString().contains("/password"));
    }

    private static void confirm(Activity settings) {
        shadowOf(settings).clickMenuItem(R.id.serversetting_sure);
        settle();
    }
}
