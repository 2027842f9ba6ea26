package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;
import stub.Store;

/** News from the front page: the kinds' tabs, the paged list, the featured list, an article's page. */
public class NewsTest extends ContentAppTest {

    @Test
    public void newsTabsListAndArticlePage() throws Exception {
        Activity main = startMain();
        // the front page's news tabs are the server's kinds; the second kind lists its own news
        TabLayout kinds = (TabLayout) id("front_tab_layout");
        assertEquals(2, kinds.getTabCount());
        assertEquals("防疫动态", kinds.getTabAt(1).getText().toString());
        kinds.getTabAt(1).select();
        settle();
        assertNotNull(text("本周核酸检测安排"));
        // a media article: the app asks the server for it by its media id and shows it in the article page
        tapItem("本周核酸检测安排");
        Activity article = next(main);
        assertEquals("NewsDetailsActivity", article.getClass().getSimpleName());
        ShadowWebView page = shadowOf((WebView) id("news_webView"));
        assertEquals("https://portal.example/ui/gdNewsDetail.html", page.getLastLoadedUrl());
        page.getWebViewClient().onPageFinished((WebView) id("news_webView"), page.getLastLoadedUrl());
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("javascript:newsDetail({")
                && page.getLastLoadedUrl().contains("本周核酸检测安排"));
        assertEquals("41", Store.find("kzt.news", "id", "202").get("readCount"));
        article.finish();
        back(main);

        // "more": the news screen opens on the kind chosen on the front page, one page of that kind
        Store.add("kzt.newsKinds", Map.of("id", "0", "newsTypeTitle", "实时新闻"));
        Store.add("kzt.news", Map.of("id", "203", "newsId", "203", "newsTypeId", "0", "newsTitle", "城区道路施工提示",
                "newsResource", "系统发布", "publishTime", "2021-06-03 10:00:00"));
        tap(id("front_newdinfo_layout")); // "更多" of the news section
        Activity news = next(main);
        assertEquals("NewsInfoActivity", news.getClass().getSimpleName());
        TabLayout tabs = (TabLayout) id("tab_news");
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertNotNull(text("本周核酸检测安排"));
        tabs.getTabAt(0).select();
        settle();
        assertNotNull(text("全市政务服务事项实现网上办理"));
        assertEquals(null, text("本周核酸检测安排"));
        // the kind with id 0, chosen again after its first page was fetched, shows that page from the cache
        for (int i : new int[] {2, 0, 2}) {
            tabs.getTabAt(i).select();
            settle();
        }
        assertNotNull(text("城区道路施工提示"));
        tabs.getTabAt(0).select();
        settle();
        screenshot("news-1-list");
        // a system article opens through the read call
        tapItem("全市政务服务事项实现网上办理");
        Activity read = next(news);
        ShadowWebView readPage = shadowOf((WebView) id("news_webView"));
        assertEquals("https://portal.example/ui/gdNewsDetail.html", readPage.getLastLoadedUrl());
        assertEquals("16", Store.find("kzt.news", "id", "201").get("readCount"));
        read.finish();
    }

    @Test
    public void newsFragmentLoadsItsPageIntoItsWebView() {
        androidx.fragment.app.FragmentActivity main = (androidx.fragment.app.FragmentActivity) startMain();
        com.ixvevik.kztapp.ui.fragment.NewsFragment news = new com.ixvevik.kztapp.ui.fragment.NewsFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        settle();
        assertNotNull(shadowOf((WebView) news.getView().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void featuredListOpensTheArticleAddress() throws Exception {
        Activity main = startMain();
        tap(id("front_featured_layout"));
        Activity featured = next(main);
        assertEquals("新闻精选", ((TextView) id("common_title_tv")).getText().toString());
        for (String t : new String[] {"便民服务平台正式上线", "核酸检测采样点开放时间调整", "居民信息登记操作指引"}) assertNotNull(t, text(t));
        assertNotNull(text("2021年06月02日 | 卫健委"));
        screenshot("news-2-featured");
        tapItem("核酸检测采样点开放时间调整");
        Activity article = next(featured);
        assertEquals("https://news.example/article/102.html", shadowOf((WebView) id("news_webView")).getLastLoadedUrl());
        article.finish();
    }
}
