package com.taltanix.sdk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProbeTest extends SdkTest {
    @Test
    public void probe() throws Exception {
        System.out.println("PROBE nonProxy=" + System.getProperty("http.nonProxyHosts") + " proxy=" + System.getProperty("http.proxyHost"));
        System.out.println("PROBE select=" + java.net.ProxySelector.getDefault().select(java.net.URI.create("http://203.0.113.10:8089/x")) + " " + java.net.ProxySelector.getDefault().select(java.net.URI.create("http://sdk.example:8089/x")));
        System.out.println("PROBE canWrite=" + android.provider.Settings.System.canWrite(RuntimeEnvironment.getApplication()));
        startSdk();
        com.taltanix.mpublic.router.Router.startLoginActivity();
        android.app.Activity login = go(null);
        System.out.println("PROBE " + screen());
    }
}
