package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import org.junit.Test;
import stub.StubServer;

/** The rules the nucleic-acid jobs rest on: certificate numbers, valid codes, one pack per code, one pack per tube. */
public class EpidemicRulesTest extends EpidemicTest {

    @Test
    public void resultQueryChecksTheCertificateNumberOfItsType() throws Exception {
        Activity main = startApp();
        signIn(main);
        moreApp(main, "核酸查询");
        StubServer.LOG.clear();
        type("et_id_number", "110101198503072341");
        tap(id("query"));
        assertEquals("请输入正确证件号码", toast());
        assertTrue("no query with a wrong check digit", StubServer.LOG.isEmpty());

        tap(id("id_type_linear"));
        touch("护照");
        assertEquals("护照", textOf("tv_id_number_type"));
        type("et_id_number", "E1234567890");
        assertEquals("a passport number has at most 9 characters", "E12345678", textOf("et_id_number"));
        tap(id("query"));
        assertTrue(StubServer.LOG.toString(), StubServer.LOG.stream().anyMatch(l -> l.contains("getTestingResult?cardNo=E12345678")));
        assertEquals(View.VISIBLE, id("lin_no_data").getVisibility());
    }

    @Test
    public void frontPageScanTakesOnlyValidCodes() throws Exception {
        Activity main = startApp();
        signIn(main);
        tap(id("img_scan_code"));
        answerPermissions(main, true);
        scanFromAlbum(main, qrPicture("{\"codeType\":\"2\",\"data\":{\"id\":\"p1\",\"collectPoint\":\"幸福路社区卫生站\","
                + "\"collectGroup\":\"第一采样组\",\"collectEndDate\":\"2022-04-10 23:59:59\"}}"));
        assertEquals("二维码已失效", toast());
        tap(id("img_scan_code"));
        scanFromAlbum(main, qrPicture("123")); // a text code shorter than the four characters a system is looked up by
        assertEquals("请扫描正确二维码", toast());
        tap(id("img_scan_code"));
        scanFromAlbum(main, qrPicture("ABCD20220410")); // a text code of no system the server knows
        assertEquals("请扫描正确二维码", toast());
        assertTrue(StubServer.LOG.stream().anyMatch(l -> l.contains("getInfoByCode?code=ABCD")));
        tap(id("img_scan_code"));
        scanFromAlbum(main, qrPicture("{\"id\":\"p1\"}"));
        assertEquals("请扫描正确二维码", toast());
        assertNull("no registration screen", shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void samplingNeedsTheResidentsRegistration() throws Exception {
        Activity main = startApp();
        signIn(main);
        tap(id("img_scan_code"));
        answerPermissions(main, true);
        scanFromAlbum(main, qrPicture("{\"codeType\":\"2\",\"data\":{\"id\":\"p3\",\"collectPoint\":\"南湖社区常态化采样点\","
                + "\"keyFlag\":\"0\",\"collectEndDate\":\"2099-12-31 23:59:59\"}}"));
        go(main);
        type("et_id_cord", "650102198805120030");
        tap(id("btn_cancel"));
        tap(id("btn_commit"));
        assertEquals("未查询到摸排登记信息", toast());
        assertFalse(StubServer.LOG.stream().anyMatch(l -> l.contains("testingRegister")));
    }

    @Test
    public void aPackCodeAndATubeAreBoundOnce() throws Exception {
        Activity main = startApp();
        signIn(main);
        Activity packing = officeApp(main, "样本装箱查询");
        touch("添加");
        Activity add = go(packing);
        type("et_code", "ZX2022041001");
        tap(id("btn_commit"));
        tap(id("btn_confirm"));
        assertEquals("该装箱码已绑定", toast());
        assertFalse(add.isFinishing());
        backKey();

        touch("ZX2022041001");
        Activity detail = go(packing);
        tap(id("btn_add"));
        Activity tube = go(detail);
        type("et_tube_code", "100000001");
        tap(id("btn_tube_commit"));
        assertEquals("该采样管已装箱", toast());
        assertFalse(tube.isFinishing());
    }

    @Test
    public void personnelInquiryChecksTheIdCardNumber() throws Exception {
        Activity main = startApp();
        signIn(main);
        Activity inquire = officeApp(main, "人员信息查询");
        type("et_id_card", "11010119850307234");
        tap(id("btn"));
        assertEquals("请输入正确身份证号", toast());
        assertNull("no result screen", shadowOf(inquire).peekNextStartedActivity());
    }
}
