package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import com.evridex.component.util.SpUtils;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stub.Store;

/** Account: real-name verification, profile with avatar and user name, change of phone. */
public class ProfileTest extends AccountAppTest {
    /** Seeded account that is not verified yet. */
    private static final String UNVERIFIED = "13800000002";

    /** Signed in, the my tab's profile row: the profile screen. */
    private Activity profile(String phone, String password) {
        startApp();
        logIn(phone, password);
        tap(id("rel_userInfo"));
        Activity info = open(main);
        assertEquals("UserInfoActivity", info.getClass().getSimpleName());
        return info;
    }

    @Test
    public void realNameVerificationWithFacePhoto() throws Exception {
        allowPermissions();
        Activity info = profile(UNVERIFIED, "Lm123456");
        tap(id("tv_info_telephone"));
        Activity phone = open(info);
        tap(id("verify_layout"));
        tap(id("btn_confirm"));
        Activity approve = open(phone);
        assertEquals("ApproveActivity", approve.getClass().getSimpleName());
        tap(id("privacy_link")); // the rules for personal information, a page of the portal
        open(approve);
        assertEquals("个人信息处理规则", pageTitle((WebView) id("webView")));
        back();
        type("approve_name_et", "李明");
        type("approve_number_et", "110101199001011237");
        tap(id("approve_rb"));
        tap(id("approve_face_layout"));
        takePhoto(approve);
        press("to_approve_name");

        Map<String, Object> user = account(UNVERIFIED);
        assertEquals("verified on the server: " + toast(), 0, ((Number) user.get("realStatus")).intValue());
        assertTrue(String.valueOf(user.get("facePhoto")).contains("/bgfile/files/"));
        assertEquals(View.VISIBLE, id("approve_yes_layout").getVisibility());
        assertEquals("李明", textOf("approve_name_tv"));
        assertEquals("110*************37", textOf("approve_number_tv"));
    }

    @Test
    public void profileShowsTheUserAndTakesANewAvatar() throws Exception {
        Activity info = profile(PHONE, PASSWORD);
        assertEquals("张三", textOf("tv_info_account"));
        assertEquals("张三", textOf("tv_info_name"));
        assertEquals("138****0001", textOf("tv_info_telephone"));
        assertEquals("110*************34", textOf("tv_info_card"));

        tap(id("iv_info_image"));
        Activity picker = open(info);
        answer(picker, Activity.RESULT_OK, picked(photo("me.jpg")));
        assertTrue(picker.isFinishing());
        back();
        open(info);  // the square crop of the chosen photo
        back();
        press("common_tv_right");
        assertEquals("头像修改成功！", toast());
        String photo = String.valueOf(account(PHONE).get("photo"));
        assertTrue(photo, photo.startsWith("https://service.example/bgfile/files/"));
        Map<String, Object> file = Store.find("kzt.files", "visitURL", photo.substring("https://service.example".length()));
        assertTrue("the cropped photo is stored", ((byte[]) file.get("bytes")).length > 100);

        tap(id("back"));
        back();
        assertEquals("the app keeps the new avatar address", photo,
                SpUtils.getInstance(RuntimeEnvironment.getApplication()).getString("photo", ""));
    }

    @Test
    public void changeUserNameOnTheTextScreen() {
        Activity info = profile(PHONE, PASSWORD);
        tap(id("name_row"));
        Activity edit = open(info);
        assertEquals("TelephoneMailActivity", edit.getClass().getSimpleName());
        assertEquals("张三", textOf("ed_text"));
        type("ed_text", "张三丰");
        tap(id("btn_confirm"));
        assertEquals("张三丰", account(PHONE).get("userName"));
        assertTrue(edit.isFinishing());
        back();
        assertEquals("张三丰", textOf("tv_info_account"));
        tap(id("back"));
        back();
        myTab();
        assertEquals("张三丰", textOf("tv_user_name"));
    }

    @Test
    public void changePhoneNumberWithSmsCodeThenLogInWithIt() {
        Activity info = profile(PHONE, PASSWORD);
        tap(id("tv_info_telephone"));
        Activity phone = open(info);
        assertEquals("138****0001", textOf("bind_phone"));
        tap(id("change_phone_layout"));
        Activity modify = open(phone);
        type("modify_new_phone", "13500000005");
        tap(id("modify_send_message"));
        assertNotNull("the countdown's white text on its tile", id("modify_send_message").getBackground());
        type("modify_code", smsCode("13500000005", "UpdateMobile"));
        press("modify_carry_out");
        assertEquals("手机号修改成功，请重新登录", toast());
        assertNotNull(account("13500000005"));
        assertEquals(null, account(PHONE));

        Activity login = open(modify);
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        type("et_username", "13500000005");
        type("et_password", PASSWORD);
        tap(id("protocol_check_box"));
        press("btn_login");
        assertTrue("signed in with the new number: " + toast(), login.isFinishing());
    }
}
