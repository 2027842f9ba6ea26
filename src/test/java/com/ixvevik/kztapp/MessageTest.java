package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import stub.Store;

/** The user's messages (business and system tabs, detail, unread counts) and the reminders by category. */
public class MessageTest extends ContentAppTest {

    @Test
    public void messagesAfterSignInReadOneAndCountsDrop() throws Exception {
        Activity main = startMain();
        tap(id("message")); // the bell asks a guest to sign in first
        signIn(main);
        tap(id("message"));
        Activity list = next(main);
        assertEquals("PushMsgListActivity", list.getClass().getSimpleName());
        passTime(Duration.ofSeconds(1)); // the list refreshes itself when shown
        // his two business messages, newest first; not the other user's; two unread, one system notice unread
        assertNotNull(text("您的居民信息登记已审核"));
        assertNotNull(text("核酸检测结果已出"));
        assertNull(text("他人的业务通知"));
        assertEquals(List.of("2", "1"), unreadBadges());
        screenshot("msg-1-list");
        // the refresh header closes: its finish is posted (up to 300 ms) when the answers arrive, which can be after
        // the first second; while it is open, a return starts no new refresh
        passTime(Duration.ofSeconds(1));

        tapItem("核酸检测结果已出");
        Activity detail = next(list);
        assertEquals("核酸检测结果已出", ((TextView) id("msg_title")).getText().toString());
        assertEquals("消息来源：卫健委", ((TextView) id("msg_source")).getText().toString());
        assertTrue(((TextView) id("msg_content")).getText().toString().contains("阴性"));
        screenshot("msg-2-detail");
        assertEquals(List.of("502"), ((Map<?, ?>) Store.one("kzt.msgRead")).get("1")); // the server marked it read
        detail.finish();
        back(list);
        passTime(Duration.ofSeconds(1)); // the list refreshes itself when shown again
        assertEquals(List.of("1", "1"), unreadBadges());

        // the system tab lists the notices to everybody
        ((TabLayout) id("push_list_tab_layout")).getTabAt(1).select();
        settle();
        assertNotNull(text("系统维护公告"));
        assertNull(text("您的居民信息登记已审核"));
    }

    @Test
    public void remindersByCategoryAndADeletedOne() throws Exception {
        Activity main = startMain();
        tap(id("front_kind_layout"));
        Activity reminders = next(main);
        TabLayout kinds = (TabLayout) id("tab_news");
        assertEquals(2, kinds.getTabCount());
        assertEquals("防疫提醒", kinds.getTabAt(0).getText().toString());
        assertNotNull(inPage("核酸检测提醒"));
        assertNull(inPage("社保窗口调整"));
        screenshot("reminder-1-list");
        // a published reminder opens as an article
        tapNear("核酸检测提醒", "查看详情");
        Activity article = next(reminders);
        assertEquals("NewsDetailsActivity", article.getClass().getSimpleName());
        assertTrue(article.getIntent().getStringExtra("param_bean").contains("核酸检测提醒"));
        assertEquals(1, Store.find("kzt.reminders", "id", "301").get("viewCount"));
        article.finish();
        back(reminders);
        // the other category; its reminder was taken back: the "deleted" page
        tap(kinds.getTabAt(1).view);
        frames(); // the pager scrolls to the chosen category
        assertNull(inPage("核酸检测提醒"));
        tapNear("社保窗口调整", "查看详情");
        Activity gone = next(reminders);
        assertEquals("ReminderNotFoundActivity", gone.getClass().getSimpleName());
        assertNotNull(text("该数据已删除"));
    }

    /** The view with this text on the reminders' page in front, or null. */
    private static View inPage(String text) {
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) id("news_pager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() != pager.getCurrentItem() * pager.getWidth()) continue; // page p lies at p widths
            View v = find(page, x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()));
            if (v != null) return v;
        }
        return null;
    }

    /** The unread counts on the business and system tabs ("" when hidden). */
    private static List<String> unreadBadges() {
        TabLayout tabs = (TabLayout) id("push_list_tab_layout");
        String[] out = new String[2];
        for (int i = 0; i < 2; i++) {
            TextView n = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_news_num);
            out[i] = n.getVisibility() == View.VISIBLE ? n.getText().toString() : "";
        }
        return List.of(out);
    }
}
