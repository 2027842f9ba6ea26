package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import java.util.Map;
import org.junit.Test;
import stub.Store;

/** Nucleic-acid result query with the user's people, and the inquiry about a person by ID card or tube code. */
public class NucleicTest extends EpidemicTest {

    @Test
    public void resultQueryAndAddPerson() throws Exception {
        Activity main = startApp();
        signIn(main);
        Activity query = moreApp(main, "核酸查询");
        // the user's own number is queried at once: no result for it
        assertEquals(View.VISIBLE, id("lin_no_data").getVisibility());
        assertEquals("暂无核酸检测记录", textOf("tv_no_data"));

        type("et_id_number", "110101198503072342");
        tap(id("query"));
        assertEquals("李**", textOf("tv_name"));
        assertEquals("110*************42", textOf("id_number"));
        assertEquals("检测结果：已采样", textOf("tv_status"));
        assertEquals("2022-04-10 09:30:00", textOf("tv_sampling_date"));
        screenshot("nucleic-result");

        // the user's people: add one, with the form's checks on the way
        tap(id("history_record"));
        assertNotNull("known person in the picker", text("王五"));
        tap(id("nculeiConfim"));
        Activity form = go(query);
        tap(id("involve_terms")); // the privacy terms, a page of the app's server
        go(form);
        assertEquals("隐私政策", pageTitle((WebView) id("webView")));
        backKey();
        type("et_name", "赵六");
        type("et_id_cord", "650102198805120031");
        type("et_phone", "1390000");
        type("et_address", "幸福路9号");
        type("et_company_name", "红山公司");
        tap(id("btn_commit"));
        assertEquals("请阅读并同意隐私政策声明条款", toast());
        tap(id("personnel_checkbox"));
        tap(id("btn_commit"));
        assertEquals("请输入正确身份证号", toast());
        type("et_id_cord", "650102198805120030");
        tap(id("btn_commit"));
        assertEquals("请输入正确手机号码", toast());
        type("et_phone", "13900000004");
        tap(id("btn_commit"));
        assertEquals("新增成功", toast());
        Map<String, Object> added = Store.find("kzt.contacts", "cardNo", "650102198805120030");
        assertEquals("赵六", added.get("name"));
        assertEquals("1", added.get("owner"));
        assertEquals("13900000004", added.get("phone"));
        back();

        // the picker now offers both; the first one's results are queried
        tap(id("history_record"));
        assertNotNull(text("赵六"));
        tap(id("nculeiReset"));
        assertEquals("650102199508084568", textOf("et_id_number"));
        assertEquals("王*", textOf("tv_name"));
        assertEquals("阴性", textOf("tv_status"));
        assertNotEquals("the negative result not in the red of the sampled one before", Color.parseColor("#FFC34B53"),
                ((TextView) id("tv_status")).getCurrentTextColor());
    }

    @Test
    public void personnelInquiryByIdCardAndByScannedTubeCode() throws Exception {
        Activity main = startApp();
        signIn(main);
        Activity inquire = officeApp(main, "人员信息查询");
        type("et_id_card", "110101198503072342");
        tap(id("btn"));
        Activity byCard = go(inquire);
        assertEquals("李四光", textOf("person_information_id_card_tv_name"));
        assertEquals("110101198503072342", textOf("tv_id_card"));
        assertNotNull("sampling record", text("幸福路社区卫生站"));
        tap(inRow("幸福路社区卫生站", "item_personnel_info_id_card_tv_detail"));
        go(byCard);
        assertEquals("李四光", textOf("tv_name"));
        assertEquals("13900000002", textOf("tv_phone"));
        assertEquals("幸福路社区", textOf("tv_cjdw"));
        assertEquals("10:1", textOf("tv_hcbl"));
        assertEquals("幸福路6号", textOf("tv_address"));
        assertEquals("天山区", textOf("tv_qu"));
        assertEquals("幸福路社区", textOf("tv_sq"));
        assertEquals("燕儿窝街道", textOf("tv_jd"));
        assertEquals("幸福小区", textOf("tv_xq"));
        assertEquals("幸福路小学", textOf("tv_dw"));
        assertEquals("在岗", textOf("tv_status"));
        backKey();
        backKey();

        // tube code mode: the scan icon reads the tube's code
        tap(id("fl_type"));
        touch("管号");
        assertEquals("管号", textOf("tv_id_card_type"));
        tap(id("im_code"));
        answerPermissions(inquire, true);
        scanFromAlbum(inquire, qrPicture("100000001"));
        assertEquals("100000001", textOf("et_id_card"));
        tap(id("btn"));
        Activity byTube = go(inquire);
        assertTrue("people in the tube", text("李四光") != null && text("王五") != null);
        tap(id("iv_personnel_icon")); // the user closes the dialog with their number
        tap(inRow("王五", "item_personnel_info_scan_code_tv_detail"));
        go(byTube);
        assertEquals("650102199508084568", textOf("tv_id_card_number"));
        backKey();
        backKey();
        type("et_id_card", "199999999");
        tap(id("btn"));
        go(inquire);
        assertEquals("unknown tube", "暂无数据", textOf("tv_no_data"));
    }
}
