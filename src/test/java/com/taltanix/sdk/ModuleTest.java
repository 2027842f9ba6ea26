package com.taltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import java.lang.reflect.Field;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests of the SDK's phone, intercom and conference modules: the SDK starts as its host starts it,
 * the host points it at its server (sdk.example, as the office tab does with its own address), and the user
 * signs in on the SDK's login screen. The modules' singletons are dropped first, as in a fresh process.
 */
public abstract class ModuleTest extends SdkTest {
    private static final String[][] SINGLETONS = {
            {"org.fenvavia.ngn.NgnEngine", "sInstance"},
            {"com.taltanix.gphone.base.GPhoneServiceController", "instance"},
            {"com.taltanix.intercom.feature.manager.IntercomManager", "instance"},
            {"com.taltanix.intercom.feature.service.HeartBeatSender", "instance"},
            {"com.taltanix.intercom.feature.service.HeartBeatScheduleWorker", "instance"},
            {"com.taltanix.audioconference.state.ConferenceStateManager", "instance"},
            {"com.taltanix.audioconference.state.ContactCache", "instance"},
    };

    @Before
    public void freshModules() throws Exception {
        for (String[] s : SINGLETONS) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        com.taltanix.gphone.base.NativeService.registered = false;
        com.taltanix.gphone.base.GPhoneEngine.inCall = false;
        com.taltanix.intercom.feature.IntercomFeatureApplication.moduleLoaded = false;
        com.taltanix.intercom.feature.IntercomFeatureApplication.intercomEnabled = false;
        Services.reset();
    }

    /** The SDK started, pointed at sdk.example:8089, zhangsan signed in; the services it started run. */
    protected static void signIn() {
        startSdk();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        Api.getApiAuth().saveServerUrlData("sdk.example", "8089", "", "", false);
        Router.startLoginActivity();
        Activity login = go(null);
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        type("login_account", "zhangsan");
        type("login_password", "Zs@123456");
        tap(id("logining"));
        waitFor("signed in", login::isFinishing);
        back();
        waitFor("the contacts", () -> Api.getApiContacts().getAppContact() != null && !Api.getApiContacts().getAppContact().isEmpty());
        Services.run();
    }
}
