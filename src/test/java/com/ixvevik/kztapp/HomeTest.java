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
