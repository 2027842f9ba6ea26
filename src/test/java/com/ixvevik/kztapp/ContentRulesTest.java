package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.ixvevik.kztapp.data.user.UserManager;
import java.util.List;
import org.junit.Test;
import stub.Store;

/** The rules the content jobs rest on: sessions the server ended, the shortcut limit, articles that are gone. */
public class ContentRulesTest extends ContentAppTest {

    @Test
    public void aSessionTheServerEndedSendsTheUserBackToSignIn() throws Exception {
        Activity main = startMain();
        tap(id("message"));
        signIn(main);
        while (shadowOf(main).getNextStartedActivity() != null) ; // (the location permission asked after sign-in)
        Store.list("kzt.sessions").clear(); // the server forgets the session (expired)
        tap(id("message"));
        Activity list = next(main);
        passTime(java.time.Duration.ofSeconds(1)); // the list refreshes itself when shown
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("登录过期,请重新登录!"));
        Intent login = started(list);
        assertEquals("com.ixvevik.kztapp.ui.activity.user.LoginActivity", login.getComponent().getClassName());
        assertNull("signed out on this phone too", UserManager.getUserInfo());
        assertNull(text("您的居民信息登记已审核"));
    }

    @Test
    public void atMostSevenShortcuts() throws Exception {
        Activity main = startMain();
        tap(HomeTest.tile("更多"));
        Activity edit = next(main);
        tap(id("application_submit"));
        signIn(edit);
        tap(id("application_submit"));
        for (String app : new String[] {"样本装箱查询", "采集管查询", "指引线索"}) tap(HomeTest.badge("type_service_recycler", app));
        assertEquals("常用应用（7/7)", ((TextView) id("application_commonly")).getText().toString());
        tap(HomeTest.badge("type_service_recycler", "核酸查询"));
        assertEquals("选择功能不能超过7个", lastToast());
        assertEquals(7, HomeTest.tiles("select_service_recycler").size());
        tap(id("application_submit"));
        assertEquals(List.of("a1", "a2", "a3", "a7", "a4", "a5", "a6"), Store.one("kzt.appUsed").get("1"));
    }

    @Test
    public void anArticleTheServerRemovedOpensNothing() throws Exception {
        Store.remove("kzt.news", "id", "201"); // removed after the banner that links it was published
        Activity main = startMain();
        for (int i = 0; i < 2 && !"资讯不存在".equals(lastToast()); i++) {
            tap(HomeTest.bannerImage());
            com.youth.banner.Banner banner = (com.youth.banner.Banner) id("xBanner");
            banner.setCurrentItem(banner.getCurrentItem() + 1, false);
            settle();
        }
        assertEquals("资讯不存在", lastToast());
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertEquals("JSBridgeWebActivity", i.getComponent().getShortClassName().replaceAll(".*\\.", "")); // only the other banner's page
        }
    }
}
