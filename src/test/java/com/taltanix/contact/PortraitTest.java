package com.taltanix.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.taltanix.mpublic.router.Router;
import org.junit.Test;
import stub.StubServer;

/** Portrait: a person's card opens his head picture, asked from the SDK's server by his id and loaded from it. */
public class PortraitTest extends ContactsTest {

    @Test
    public void aCardOpensThePersonsHeadPicture() {
        signIn("zhangsan");
        Router.startContactsDetailActivity("u1004", false);
        Activity card = go(null);
        waitText("赵六");
        tap(id("img_portrait_detail"));
        Activity portrait = go(card);
        assertEquals("PortraitDetailActivity", portrait.getClass().getSimpleName());
        waitFor("the picture loaded", () -> StubServer.LOG.contains("GET sdk.example:8089/nuas/api/v1/headpicture/file/hp1 -> 200"));
        assertTrue(StubServer.LOG.toString(), StubServer.LOG.contains("GET sdk.example:8089/nuas/api/v1/headpicture/u1004 -> 200"));
    }
}
