package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import stub.Store;

/** The front page: banners, the service grid from the server, opening services, editing the shortcuts. */
public class HomeTest extends ContentAppTest {

    @Test
    public void bannerAndServiceGridOpenWhatTheServerNames() throws Exception {
        Activity main = startMain();
        assertEquals(List.of("办事指南", "居民信息登记码", "人员信息查询", "政策问答", "更多"), tiles("select_service_recycler"));
        assertEquals("晴  22℃", ((TextView) id("temperature")).getText().toString());
        screenshot("home-1-front");

        // the two banners the server publishes: one links news 201, one a web page
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            tap(bannerImage());
            Intent it = started(main);
            opened.add(it.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
                    + (it.hasExtra("url") ? it.getStringExtra("url") : it.getStringExtra("param_bean")));
            Banner banner = (Banner) id("xBanner");
            banner.setCurrentItem(banner.getCurrentItem() + 1, false);
            settle();
        }
        opened.sort(null);
        assertEquals("JSBridgeWebActivity https://portal.example/ui/epidemic.html", opened.get(0));
        assertTrue(opened.get(1), opened.get(1).startsWith("NewsDetailsActivity") && opened.get(1).contains("全市政务服务事项实现网上办理"));
        assertEquals("16", Store.find("kzt.news", "id", "201").get("readCount")); // the server counted the read

        // a web service opens its page in the bridge browser; a service closed to guests asks for a login
        tap(tile("办事指南"));
        Intent web = started(main);
        assertEquals("com.evridex.jsbridgesdk.JSBridgeWebActivity", web.getComponent().getClassName());
        assertEquals("https://portal.example/ui/guide.html", web.getStringExtra("url"));
        tap(tile("居民信息登记码"));
        assertEquals("com.ixvevik.kztapp.ui.activity.user.LoginActivity", started(main).getComponent().getClassName());
    }

    @Test
    public void editShortcutsChooseReorderSave() throws Exception {
        Activity main = startMain();
        tap(tile("更多"));
        Activity edit = next(main);
        assertEquals("EditApplicationActivity", edit.getClass().getSimpleName());
        assertEquals(List.of("办事指南", "居民信息登记码", "人员信息查询", "政策问答"), tiles("select_service_recycler"));
        assertEquals("常用应用（4/7)", ((TextView) id("application_commonly")).getText().toString());
        assertNotNull("all apps by kind", text("疫情防控"));
        tap(id("application_submit")); // editing is for signed-in users
        signIn(edit);
        tap(id("application_submit"));
        assertEquals("保存", ((TextView) id("application_submit")).getText().toString());

        // drop one, add one from the kinds below, move the new one to the front
        tap(badge("select_service_recycler", "政策问答"));
        tap(badge("type_service_recycler", "指引线索"));
        assertEquals(List.of("办事指南", "居民信息登记码", "人员信息查询", "指引线索"), tiles("select_service_recycler"));
        drag((RecyclerView) id("select_service_recycler"), 3, 0);
        assertEquals(List.of("指引线索", "办事指南", "居民信息登记码", "人员信息查询"), tiles("select_service_recycler"));
        screenshot("home-2-edit");
        tap(id("application_submit"));
        assertEquals(List.of("a6", "a1", "a2", "a3"), Store.one("kzt.appUsed").get("1")); // the server keeps his choice

        // back on the front page: his shortcuts as the server now gives them
        edit.finish();
        back(main);
        assertEquals(List.of("指引线索", "办事指南", "居民信息登记码", "人员信息查询", "更多"), tiles("select_service_recycler"));
    }

    @Test
    public void theRemoveBadgeOfAMovedShortcutRemovesThatShortcut() throws Exception {
        Activity main = startMain();
        tap(tile("更多"));
        Activity edit = next(main);
        tap(id("application_submit"));
        signIn(edit);
        tap(id("application_submit"));
        drag((RecyclerView) id("select_service_recycler"), 3, 0);
        tap(badge("select_service_recycler", "政策问答"));
        assertEquals(List.of("办事指南", "居民信息登记码", "人员信息查询"), tiles("select_service_recycler"));
    }

    /** The select / remove badge of the tile with this name in a grid. */
    static View badge(String grid, String name) {
        RecyclerView rv = (RecyclerView) id(grid);
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p); // the user scrolls the grid until the tile shows
            settle();
            for (int i = 0; i < rv.getChildCount(); i++) {
                View t = rv.getChildAt(i).findViewById(R.id.text);
                if (t != null && name.contentEquals(((TextView) t).getText())) return rv.getChildAt(i).findViewById(R.id.select);
            }
        }
        throw new AssertionError("no tile " + name + " in " + grid);
    }

    /** A finger holds the tile at position {@code from} of a grid and moves it a little past the tile at {@code to}. */
    static void drag(RecyclerView rv, int from, int to) {
        View a = rv.getChildAt(from), b = rv.getChildAt(to);
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        float tx = b.getLeft() + b.getWidth() / 4f, ty = b.getTop() + b.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        passTime(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i <= 25; i++) { // 20 steps there, then the finger rests on the target a moment
            long t = android.os.SystemClock.uptimeMillis();
            rv.dispatchTouchEvent(android.view.MotionEvent.obtain(down, t, android.view.MotionEvent.ACTION_MOVE,
                    x + (tx - x) * Math.min(i, 20) / 20, y + (ty - y) * Math.min(i, 20) / 20, 0));
            passTime(java.time.Duration.ofMillis(i <= 20 ? 50 : 200));
        }
        long t = android.os.SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(down, t, android.view.MotionEvent.ACTION_UP, tx, ty, 0));
        passTime(java.time.Duration.ofMillis(500));
    }

    /** The tiles' names of a grid of service tiles, in order. */
    static List<String> tiles(String grid) {
        RecyclerView rv = (RecyclerView) id(grid);
        assertNotNull(grid, rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View t = rv.getChildAt(i).findViewById(R.id.text);
            if (t != null) names.add(((TextView) t).getText().toString());
        }
        return names;
    }

    /** The icon of the shown tile with this name (the tile's tap target). */
    static View tile(String name) {
        View label = text(name);
        assertNotNull("no tile " + name, label);
        View icon = ((ViewGroup) label.getParent()).findViewById(R.id.iv);
        assertNotNull("tile without icon: " + name, icon);
        return icon;
    }

    static View bannerImage() {
        View banner = id("xBanner");
        assertNotNull("banner", banner);
        View img = find(banner, v -> v instanceof ImageView);
        assertNotNull("banner image", img);
        return img;
    }
}
