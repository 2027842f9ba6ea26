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
        } catch (Throwable t) {
            System.out.println("PROBE init threw");
            t.printStackTrace(System.out);
        }
        settle();
    }
}
