package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;

/**
 * A system's code scanned on the front page (a text neither an address nor JSON): the server names the system of its
 * first four characters; a guest is asked to sign in, a signed-in user gets the system's page under its name.
 */
public class SystemCodeTest extends EpidemicTest {

    @Test
    public void scannedSystemCodeOpensTheSystemsPageAfterSignIn() throws Exception {
        Activity main = startApp();
        tap(id("img_scan_code"));
        answerPermissions(main, true);
        scanFromAlbum(main, qrPicture("SQTX20220410"));
        assertEquals("LoginActivity", go(main).getClass().getSimpleName());
        backKey();

        signIn(main);
        tab(main, 0);
        tap(id("img_scan_code"));
        scanFromAlbum(main, qrPicture("SQTX20220410"));
        Activity page = go(main);
        assertEquals("JSBridgeWebActivity", page.getClass().getSimpleName());
        assertEquals("社区通", ((TextView) id("common_title_tv")).getText().toString());
        assertEquals("https://portal.example/ui/community.html", page.getIntent().getStringExtra("url"));
    }
}
