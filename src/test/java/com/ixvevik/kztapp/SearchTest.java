package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;

/** Search from the front page: combined results, the news and apps tabs, the history of keywords. */
public class SearchTest extends ContentAppTest {

    @Test
    public void searchCombinedNewsAppsAndHistory() throws Exception {
        Activity main = startMain();
        tap(id("tv_public_event")); // the search box of the front page
        Activity search = next(main);
        type("search_et_input", "登记");
        tap(id("search_tv_submit"));
        // combined: what the server found among the news titles and the apps' names
        assertNotNull(text("居民信息登记操作指引"));
        assertNotNull(text("居民信息登记码"));
        assertNull(text("便民服务平台正式上线"));
        screenshot("search-1-combined");

        // the news tab asks the server's news search; a result opens its article
        ((TabLayout) id("search_tablayout")).getTabAt(1).select();
        settle();
        assertNotNull(text("居民信息登记操作指引"));
        assertNull(text("居民信息登记码"));
        tap(text("居民信息登记操作指引"));
        Intent article = started(search);
        assertEquals("https://news.example/article/103.html", article.getStringExtra("url"));

        // the apps tab; an app closed to guests sends a guest to sign in
        ((TabLayout) id("search_tablayout")).getTabAt(2).select();
        settle();
        assertNull(text("居民信息登记操作指引"));
        tapItem("居民信息登记码");
        assertEquals("com.ixvevik.kztapp.ui.activity.user.LoginActivity", started(search).getComponent().getClassName());

        // a new search screen offers the keyword again; tapping it searches at once
        search.finish();
        back(main);
        tap(id("tv_public_event"));
        next(main);
        tap(text("登记"));
        assertNotNull(text("居民信息登记操作指引"));
    }
}
