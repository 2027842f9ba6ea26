package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import stub.StubServer;

/**
 * The emergency-call screen: once the user allows phone and contacts, it signs in to the SDK's server with the app's
 * session (the address fixed in its code reaches the SDK's stand-in through the test JVM's proxy setting), which
 * enables the call button; the button opens the SDK's dial screen.
 */
public class EmergencyCallTest extends EpidemicTest {

    @Test
    public void permissionsThenSdkSignInThenCall() throws Exception {
        Activity main = startApp();
        signIn(main);
        Activity call = officeApp(main, "应急通");
        assertEquals("应急通", textOf("common_title_tv"));
        assertFalse("no call before the SDK sign-in", id("emergencyCall_telephone").isEnabled());
        answerPermissions(call, true);
        waitFor("the SDK sign-in", () -> id("emergencyCall_telephone").isEnabled());
        assertTrue(StubServer.LOG.toString(), StubServer.LOG.stream().anyMatch(l -> l.contains("/nuas/api/v1/token/signin -> 200")));
        tap(id("emergencyCall_telephone"));
        assertEquals("DialActivity", go(call).getClass().getSimpleName());
    }
}
