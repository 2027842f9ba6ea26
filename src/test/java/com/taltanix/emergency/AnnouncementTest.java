package com.taltanix.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.TextView;
import com.taltanix.emergency.ui.announcement.AnnouncementWebViewActivity;
import com.taltanix.mpublic.router.Router;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Announcements: the news-announcement list (the SDK's route for it) shows the published announcements meant for
 * the user, newest first; one opens in the detail page with its content, and back in the list it shows as read.
 */
public class AnnouncementTest extends EmergencyTest {

    @Test
    public void announcementListOpensTheDetailAndMarksItRead() throws Exception {
        launchScreen();
        Router.startEmergencyAnnouncementListActivity(1);
        Activity list = go(null);
        assertEquals("AnnouncementListActivity", list.getClass().getSimpleName());
        List<String> rows = rows("announcement_recyclerView");
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).startsWith("冬季消防安全提示|消防大队|"));
        assertTrue(rows.toString(), rows.get(1).startsWith("关于开展汛期安全检查的通知|应急管理局|"));

        tapRow("announcement_recyclerView", 0);
        Activity detail = go(list);
        assertEquals("AnnouncementWebViewActivity", detail.getClass().getSimpleName());
        String page = shadowOf((WebView) id("webView")).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<div style='word-break:break-all;'><p>冬季用火用电增多，请注意防范火灾。</p></div>"));

        tap(id("back"));
        back();
        rows("announcement_recyclerView");
        TextView first = (TextView) find(id("announcement_recyclerView"), v -> v instanceof TextView && "冬季消防安全提示".contentEquals(((TextView) v).getText()));
        TextView second = (TextView) find(id("announcement_recyclerView"), v -> v instanceof TextView && "关于开展汛期安全检查的通知".contentEquals(((TextView) v).getText()));
        assertEquals("read", Color.parseColor("#BBBBBB"), first.getCurrentTextColor());
        assertEquals("unread", Color.parseColor("#333333"), second.getCurrentTextColor());
    }

    @Test
    public void detailLeftBeforeItsContentArrivesShowsNoFailure() {
        launchScreen();
        Router.startEmergencyAnnouncementDetailActivity(102, 1);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<AnnouncementWebViewActivity> detail = Robolectric.buildActivity(AnnouncementWebViewActivity.class, i).create().start().resume();
        // the user cancels the loading dialog and leaves the screen before the content is answered
        detail.get().getFragmentManager().executePendingTransactions();
        ((DialogFragment) detail.get().getFragmentManager().findFragmentByTag("")).getDialog().onBackPressed();
        detail.get().onBackPressed();
        detail.pause().stop().destroy();
        settle();
        assertFalse(ShadowToast.showedToast("加载数据失败"));
    }
}
