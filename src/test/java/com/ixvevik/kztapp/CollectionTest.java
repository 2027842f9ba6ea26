package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import stub.Store;

/** Collection points: the query form and its result list; applying for a collection code. */
public class CollectionTest extends EpidemicTest {

    @Test
    public void collectionPointQueryListsThePointWithItsCounts() throws Exception {
        Activity main = startApp();
        signIn(main);
        Activity query = officeApp(main, "采集点查询");
        assertEquals("采集点查询", textOf("tv_title"));
        tap(id("btn_query"));
        assertEquals("请选择采集时间", toast());

        tap(id("rl_name"));
        touch("幸福路社区卫生站");
        assertTrue("the point row a finger high", id("rl_name").getHeight() >= 48 * id("rl_name").getResources().getDisplayMetrics().density);
        tap(id("rl_group"));
        touch("第一采样组");
        tap(id("rl_date"));
        tap(text("确定"));
        assertEquals(LocalDate.now().toString().replace('-', '/'), textOf("tv_date"));
        tap(id("btn_query"));
        go(query);
        scrollTo("幸福路社区卫生站");
        assertEquals("社区", textOf("tv_type"));
        assertEquals("第一采样组", textOf("tv_group"));
        assertEquals("2", textOf("tv_sampling_num"));
        assertEquals("1", textOf("tv_sampling_tube_num"));
        assertEquals("10:1", textOf("tv_proportion"));
        assertNull("the other point is filtered out", text("红山企业采样点"));
    }

    @Test
    public void collectionPointQueryOpensForAGuestWhereTheServerAllowsIt() throws Exception {
        Store.find("kzt.apps", "id", "a10").put("guestAccess", 1); // the administrator opens it to guests
        Activity main = startApp();
        moreApp(main, "采集点查询");
        assertEquals("采集点查询", textOf("tv_title"));
    }

    @Test
    public void collectionCodeApplicationShowsTheNewCode() throws Exception {
        Activity main = startApp();
        signIn(main);
        Activity apply = officeApp(main, "采集码申请");
        assertEquals("采集码申请", textOf("tv_title"));
        tap(id("community_type"));
        type("et_unit", "南湖社区居委会");
        type("et_point", "南湖小区广场");
        type("et_group", "第三采样组");
        type("et_proportion", "10:1");
        tap(id("button"));
        assertEquals("请选择社区", toast());

        tap(id("community_select"));
        List<View> wheels = new java.util.ArrayList<>();
        for (View w : windows()) find(w, v -> v instanceof NumberPicker && wheels.add(v) && false);
        ((NumberPicker) wheels.get(2)).setValue(1);
        tap(text("确定"));
        assertEquals("西城社区", textOf("tv_community"));
        tap(id("button"));

        Map<String, Object> code = Store.find("kzt.collectPoints", "collectPoint", "南湖小区广场");
        assertEquals("1", code.get("collectType"));
        assertEquals("100101002", code.get("communityCode"));
        assertEquals("西城社区", code.get("communityName"));
        assertEquals("第三采样组", code.get("collectGroup"));
        assertEquals("0", code.get("keyFlag"));
        assertEquals("1", code.get("applyUser"));

        go(apply);
        assertEquals("采集码", textOf("tv_title"));
        assertEquals("南湖小区广场", textOf("acquisitionCodePoint"));
        assertEquals("第三采样组", textOf("acquisitionCodeGroup"));
        assertEquals("南湖社区居委会", textOf("acquisitionCodeUnit"));
        assertEquals("否", textOf("acquisitionCodeFocus"));
        assertEquals(LocalDate.now() + " 23:59:59", textOf("acquisitionCodePeriod"));
        assertNotNull("QR code", ((BitmapDrawable) ((ImageView) id("ivCode")).getDrawable()).getBitmap());
        screenshot("collection-code");
    }
}
