package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.modules.ModuleAppNames;
import com.taltanix.mpublic.router.api.Api;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import stub.Store;
import stub.StubServer;

/**
 * SDK start from the app's start: the signed-in user taps the office tab's phone entry, which
 * starts the SDK (NuSdkApplication.init: routing with the generated route tables, modules in ModuleAppNames'
 * order). The device has not yet let the app modify system settings, so the SDK's settings-permission screen
 * comes first; once allowed, the entry asks for the phone permissions and signs in to the SDK's server with the
 * app's token. The code names a fixed server address for it: the test JVM's proxy setting brings that
 * request to the SDK's stand-in on this machine.
 */
public class SdkStartTest extends EpidemicTest {

    @Test
    public void officePhoneEntryStartsTheSdkAndSignsInWithTheAppsToken() throws Exception {
        Activity main = startApp();
        signIn(main);
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);

        Activity ask = officeApp(main, "网络电话");
        assertEquals("WriteSettingsPermissionActivity", ask.getClass().getSimpleName());
        assertNotNull("the SDK's routes are found", Api.getApiAuth());
        List<String> started = new ArrayList<>();
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) if (l.msg.startsWith("debug: 初始化完成 ")) started.add(l.msg.substring("debug: 初始化完成 ".length()));
        List<String> held = new ArrayList<>();
        for (String name : ModuleAppNames.applicationClassNames) {
            try {
                Class.forName(name);
                held.add(name);
            } catch (ClassNotFoundException e) {
                // a module of the list that this app does not hold
            }
        }
        assertTrue(held.contains("com.taltanix.auth.feature.AuthFeatureApplication"));
        assertEquals("every module the app holds, in ModuleAppNames' order", held, started.subList(started.size() - held.size(), started.size()));
        assertTrue("connectivity receiver", shadowOf(app).hasReceiverForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE")));

        // the dialog of the settings-permission screen: to the settings, allowed there, back
        assertNotNull(text("为保证通话功能正常使用，需要授予修改系统设置的权限，请前往设置页面开启"));
        tap(text("去设置"));
        Intent settings = shadowOf(ask).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnPause(ask);
        ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnResume(ask);
        back();

        touch("网络电话");
        answerPermissions(main, true);
        waitFor("the SDK signed in", () -> Api.getApiAuth().isLogin());
        assertTrue("signed in at the stand-in, by proxy", StubServer.LOG.stream().anyMatch(l -> l.matches("POST 203\\.0\\.113\\.10:8089\\S*/nuas/api/v1/token/signin -> 200")));
        assertEquals("203.0.113.10", SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP));
        assertEquals("u1001", Api.getApiAuth().getMyContactInfo().getId());
        assertEquals(1, Store.where("sdk.sessions", s -> "u1001".equals(s.get("userId"))).size());
        if (Api.getApPhoneUi() == null) assertEquals("该功能示例暂未提供！", toast());
    }
}
