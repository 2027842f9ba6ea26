package com.taltanix.contact;

import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import stub.StubServer;

public class ProbeChatTest extends ContactsTest {
    @Test
    public void probe() throws Exception {
        signIn("zhangsan");
        waitFor("contacts", () -> !Api.getApiContacts().getAppContact().isEmpty());
        passTime(java.time.Duration.ofSeconds(3));
        runServices();
        Thread.sleep(3000);
        runServices();
        System.out.println("PROBE LOG " + StubServer.LOG);
        System.out.println("PROBE contacts " + Api.getApiContacts().getAppContact().size() + " groups " + Api.getApiContacts().getGroupInfo().size());
        Router.startFragmentContentActivity("联系人", "com.taltanix.contact.ui.fragment.ContactFragment", null, true);
        go(null);
        printScreen("contacts");
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) if (l.throwable != null || l.type >= 5 || l.tag.contains("SMACK") || l.tag.contains("MessageCenter")) System.out.println("PROBE " + l.tag + " " + l.msg + " " + l.throwable);
    }
}
