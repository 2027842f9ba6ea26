package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import stub.Store;

/** Tubes and packs: the tube query (typed or scanned pack number) and the packing screens. */
public class PackingTest extends EpidemicTest {

    @Test
    public void tubeQueryTypedAndScannedShowsThePacksTubes() throws Exception {
        Activity main = startApp();
        signIn(main);
        Activity query = officeApp(main, "采集管查询");
        assertEquals("请输入或扫描装箱号", ((android.widget.TextView) id("et_code")).getHint().toString());
        type("et_code", "ZX2022041001");
        tap(id("btn_commit"));
        go(query);
        passTime(Duration.ofMillis(50));
        assertEquals("ZX2022041001", textOf("tv_name"));
        assertEquals("采样管数量：2", textOf("tv_num"));
        assertNotNull(text("100000001"));
        assertNotNull(text("100000002"));

        backKey();
        type("et_code", "");
        tap(id("tv_scan"));
        answerPermissions(query, true);
        scanFromAlbum(query, qrPicture("ZX2022041001"));
        assertEquals("ZX2022041001", textOf("et_code"));
        tap(id("btn_commit"));
        go(query);
        assertEquals("采样管数量：2", textOf("tv_num"));

        backKey();
        type("et_code", "ZX1999123100");
        tap(id("btn_commit"));
        go(query);
        assertEquals("unknown pack", "暂无数据", textOf("tube_null"));
    }

    @Test
    public void packingAddPackAddTubeDetailAndDelete() throws Exception {
        Activity main = startApp();
        signIn(main);
        Activity packing = officeApp(main, "样本装箱查询");
        assertNotNull("the user's pack", text("ZX2022041001"));

        touch("添加");
        Activity add = go(packing);
        tap(id("scan"));
        answerPermissions(add, true);
        scanFromAlbum(add, qrPicture("ZX2022041202"));
        tap(id("btn_commit"));
        assertEquals("ZX2022041202", textOf("tv_message"));
        tap(id("btn_confirm"));
        Map<String, Object> pack = Store.find("kzt.packs", "packNo", "ZX2022041202");
        assertEquals("1", pack.get("bindUser"));
        back();
        assertNotNull("new pack listed", text("ZX2022041202"));

        touch("ZX2022041202");
        Activity detail = go(packing);
        assertEquals("采样管数：0", textOf("tv_num"));
        tap(id("btn_add"));
        go(detail);
        type("et_tube_code", "100000003");
        tap(id("btn_tube_commit"));
        assertEquals("ZX2022041202", Store.find("kzt.tubes", "tubeCode", "100000003").get("packNo"));
        back();
        assertEquals("ZX2022041202", textOf("tv_name"));
        assertEquals("采样管数：1", textOf("tv_num"));
        assertNotNull("tube listed", text("100000003"));
        backKey();

        tap(id("tv_right"));
        assertEquals("保存", textOf("tv_right"));
        tap(inRow("ZX2022041202", "iv_delete"));
        tap(id("btn_confirm"));
        assertNull(Store.find("kzt.packs", "packNo", "ZX2022041202"));
        assertNull("pack gone from the grid", text("ZX2022041202"));
        assertNotNull(text("ZX2022041001"));
    }
}
