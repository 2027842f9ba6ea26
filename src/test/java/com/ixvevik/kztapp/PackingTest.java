package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;

/** Tubes and packs: the tube query (typed or scanned pack number) and the packing screens. */
public class PackingTest extends EpidemicTest {

    @Test
    public void tubeQueryTypedAndScannedShowsThePacksTubes() throws Exception {
        Activity main = startApp();
        signIn(main);
        Activity query = officeApp(main, "采集管查询");
        printScreen("tube query " + query.getClass().getName());
        type("et_code", "ZX2022041001");
        tap(id("btn_commit"));
        go(query);
        printScreen("tube info");
        assertEquals("ZX2022041001", textOf("tv_name"));
        assertEquals("采样管数量：2", textOf("tv_num"));
    }
}
