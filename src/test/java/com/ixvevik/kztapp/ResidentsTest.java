package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import java.io.File;
import java.util.Map;
import org.junit.Test;
import stub.Store;

/**
 * Residents: the registration code (saved as a watermarked picture), the registration (摸排) a resident makes by
 * scanning it, their registration info; and the sampling registration (采样) made by scanning a collection code.
 */
public class ResidentsTest extends EpidemicTest {

    @Test
    public void registrationCodeSavedScannedRegisteredAndShown() throws Exception {
        Activity main = startApp();
        signIn(main);
        Gallery.install();
        officeApp(main, "居民信息登记码");
        assertEquals("摸排信息登记码", textOf("tv_title"));
        tap(id("btn_save"));
        answerPermissions(current, true);
        assertEquals("保存成功", toast());
        File saved = Gallery.latest();
        assertTrue("watermarked code picture in the gallery", saved != null && saved.length() > 0);
        screenshot("registration-code");
        backKey();

        // the resident scans the saved picture on the front page
        tab(main, 0);
        tap(id("img_scan_code"));
        answerPermissions(main, true);
        scanFromAlbum(main, saved);
        Activity register = go(main);
        assertEquals("居民摸排登记", textOf("tv_title"));
        assertEquals("张三", textOf("et_name"));
        assertEquals("13800000001", textOf("et_phone"));

        tap(id("ll_jd"));
        assertEquals("请选择现居住区域", toast());
        tap(id("ll_qu"));
        touch("天山区");
        tap(id("ll_jd"));
        touch("燕儿窝街道");
        tap(id("ll_sq"));
        touch("幸福路社区");
        tap(id("ll_xq"));
        touch("花园小区");
        assertEquals("花园小区", textOf("tv_xq"));
        type("et_address", "幸福路1号3栋");
        type("et_company_name", "市政务服务中心");
        type("et_id_cord", "110101199001011237");
        tap(id("btn_commit"));
        assertEquals("提交成功\n是否需要帮他人填写？", textOf("tv_message"));
        assertNotNull("the prompt draws its own background", ((View) id("tv_message").getParent()).getBackground());
        assertNull("no input box in a prompt", id("et_input"));
        screenshot("residents-continue-prompt");
        Map<String, Object> r = Store.find("kzt.flowRegisters", "cardNo", "110101199001011237");
        assertEquals("1", r.get("userId"));
        assertEquals("张三", r.get("userName"));
        assertEquals("燕儿窝街道", r.get("streetName"));
        assertEquals("幸福路社区", r.get("communityName"));
        tap(id("btn_cancel")); // 继续填写: another person, who lives where no place is picked
        type("et_name", "王五");
        type("et_phone", "13900000005");
        type("et_id_cord", "650102198503150023");
        tap(id("btn_commit"));
        assertEquals("", Store.find("kzt.flowRegisters", "cardNo", "650102198503150023").get("villageCode"));
        tap(id("btn_confirm"));
        back();

        officeApp(main, "我的摸排信息");
        assertEquals("居民摸排信息", textOf("tv_title"));
        assertEquals("张三", textOf("tv_name"));
        assertEquals("110101199001011237", textOf("tv_mp_id_card"));
        assertEquals("天山区", textOf("tv_qu"));
        assertEquals("燕儿窝街道", textOf("tv_jd"));
        assertEquals("幸福路社区", textOf("tv_sq"));
        assertEquals("花园小区", textOf("tv_xq"));
        assertEquals("幸福路1号3栋", textOf("tv_mp_address"));
        assertEquals("市政务服务中心", textOf("tv_mp_company_name"));
    }

    @Test
    public void registrationForAnotherAfterTheAreaChangedKeepsNoOldStreet() throws Exception {
        Activity main = startApp();
        signIn(main);
        Activity code = officeApp(main, "居民信息登记码");
        tap(id("btnReapply")); // 帮他人填报
        go(code);
        type("et_name", "王五");
        type("et_phone", "13900000005");
        type("et_id_cord", "650102198503150023");
        tap(id("ll_qu"));
        touch("天山区");
        tap(id("ll_jd"));
        touch("燕儿窝街道");
        tap(id("ll_qu"));
        touch("沙依巴克区");
        tap(id("btn_commit"));
        assertEquals("", Store.find("kzt.flowRegisters", "cardNo", "650102198503150023").get("streetCode"));
    }

    @Test
    public void samplingRegistrationFromScannedCollectionCode() throws Exception {
        Activity main = startApp();
        signIn(main);
        String code = "{\"codeType\":\"2\",\"data\":{\"id\":\"p3\",\"collectPoint\":\"南湖社区常态化采样点\",\"collectGroup\":\"常态化采样组\","
                + "\"collectType\":\"1\",\"collectUnit\":\"南湖社区\",\"communityCode\":\"650102001002\",\"communityName\":\"南湖社区\","
                + "\"mixedRatio\":\"20:1\",\"keyFlag\":\"0\",\"collectDate\":\"2022-05-01\",\"collectEndDate\":\"2099-12-31 23:59:59\"}}";
        tap(id("img_scan_code"));
        answerPermissions(main, true);
        scanFromAlbum(main, qrPicture(code));
        Activity sampling = go(main);
        assertEquals("采样登记", textOf("tv_title"));
        assertEquals("南湖社区常态化采样点", textOf("tv_address"));
        assertEquals("20:1", textOf("tv_proportion"));

        // a person without a registration is sent to register first
        type("et_id_cord", "650102198805120030");
        assertEquals("未查询到摸排登记信息\n是否前往摸排登记？", textOf("tv_message"));
        tap(id("btn_confirm"));
        go(sampling);
        assertEquals("650102198805120030", textOf("et_id_cord"));
        type("et_name", "赵六");
        type("et_phone", "13900000006");
        tap(id("btn_commit"));
        assertNotNull(Store.find("kzt.flowRegisters", "cardNo", "650102198805120030"));
        tap(id("btn_confirm"));
        back();

        // now the number finds the registration: name and phone come from it
        type("et_id_cord", "650102198805120030");
        assertEquals("赵六", textOf("et_name"));
        assertEquals("13900000006", textOf("et_phone"));
        tap(id("cb_yes"));
        tap(id("btn_commit"));
        assertEquals("登记成功", textOf("tv_message"));
        Map<String, Object> s = Store.find("kzt.samplings", "cardNo", "650102198805120030");
        assertEquals("p3", s.get("hscjmId"));
        assertEquals("南湖社区常态化采样点", s.get("collectPoint"));
        assertEquals("1", s.get("keyFlag"));
        assertEquals("赵六", s.get("userName"));
        tap(id("btn_confirm"));
        assertTrue(sampling.isFinishing());
    }
}
