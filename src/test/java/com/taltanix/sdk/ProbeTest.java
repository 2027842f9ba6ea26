package com.taltanix.sdk;

import com.ixvevik.kztapp.AppTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProbeTest extends AppTest {
    @Test
    public void probe() throws Exception {
        try {
            NuSdkApplication.init(RuntimeEnvironment.getApplication());
            System.out.println("PROBE init done");
            System.out.println("PROBE auth=" + com.taltanix.mpublic.router.api.Api.getApiAuth());
            System.out.println("PROBE contacts=" + com.taltanix.mpublic.router.api.Api.getApiContacts());
            com.taltanix.mpublic.router.Router.startLoginActivity();
            System.out.println("PROBE next=" + org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } catch (Throwable t) {
            System.out.println("PROBE init threw");
            t.printStackTrace(System.out);
        }
        settle();
    }
}
