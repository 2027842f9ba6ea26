package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import java.util.Map;
import org.junit.Test;
import stub.Store;

/** Account: log in (password, SMS code), register (personal, enterprise, success page), forgotten password. */
public class LoginRegisterTest extends AccountAppTest {

    @Test
    public void logInWithPasswordShowsTheUserOnTheMyTab() throws Exception {
        startApp();
        myTab();
        assertEquals("登录", textOf("tv_user_name"));
        logIn(PHONE, PASSWORD);
        assertEquals("张三", textOf("tv_user_name"));
        assertTrue("a session on the server", !Store.list("kzt.sessions").isEmpty());
        printScreen("my tab, signed in");
        screenshot("account-1-my-signed-in");
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        startApp();
        myTab();
        tap(id("rel_userInfo"));
        Activity login = open(main);
        tap(id("tv_login_sms"));
        type("et_username", PHONE);
        tap(id("txt_send_message"));
        assertNotNull("the countdown's white text on its tile", id("txt_send_message").getBackground());
        type("et_password", smsCode(PHONE, "Login"));
        // the terms' links under the form, then in the dialog of a login with the box unticked, open the server's pages
        for (int i = 0; i < 4; i++) {
            String t = i % 2 == 0 ? "《用户协议》" : "《隐私政策》";
            if (i == 2) press("btn_login");
            if (i < 2) tap(text(t)); else tapLink((TextView) id("tv_message"), t);
            open(login);
            assertEquals(t, "《" + pageTitle((WebView) id("webView")) + "》");
            back();
        }
        tap(text("同意"));
        assertTrue(toast(), login.isFinishing());
        back();
        allowAskedPermissions(); // the main screen asks for the location after sign-in
        tapText("稍后再说"); // the account's "change your password" prompt
        myTab();
        assertEquals("张三", textOf("tv_user_name"));
        assertTrue("the code is used up", Store.list("kzt.smsCodes").isEmpty());
    }

    @Test
    public void passwordFieldTakesTextAgainAfterSmsMode() {
        startApp();
        myTab();
        tap(id("rel_userInfo"));
        open(main);
        tap(id("tv_login_sms"));
        tap(id("tv_login_sms")); // back to the password
        assertEquals("a text keyboard for the password", InputType.TYPE_CLASS_TEXT,
                ((TextView) id("et_password")).getInputType() & InputType.TYPE_MASK_CLASS);
    }

    /** Login screen, its register link: the registration screen (the login screen closes). */
    private Activity registration() {
        startApp();
        myTab();
        tap(id("rel_userInfo"));
        Activity login = open(main);
        tap(id("tv_register"));
        assertTrue(login.isFinishing());
        Activity register = open(login);
        assertEquals("RegisterActivity", register.getClass().getSimpleName());
        return register;
    }

    /** The popup of a choice row: the user taps the entry with this text. */
    private static void choose(String row, String entry) {
        tap(id(row));
        tapText(entry);
    }

    @Test
    public void registerPersonalAccountThenLogIn() throws Exception {
        Activity register = registration();
        type("personal_et_name", "李四");
        type("personal_et_phone", "13900000002");
        tap(id("personal_btn_code"));
        assertNotNull("the countdown's white text on its tile", id("personal_btn_code").getBackground());
        type("personal_et_code", smsCode("13900000002", "Registry"));
        choose("personal_lin_id_type", "居民身份证");
        type("personal_et_id_number", "110105198503150027");
        type("personal_et_pwd", "Xyz98765");
        type("personal_et_confirm_pwd", "Xyz98765");
        tap(id("checkBox"));
        press("btnCommit");

        Map<String, Object> user = account("13900000002");
        assertNotNull("account stored: " + toast(), user);
        assertEquals("Xyz98765", user.get("password"));
        assertEquals("110105198503150027", user.get("idCardNumber"));
        assertTrue(register.isFinishing());
        Activity success = open(register);
        assertEquals("RegisterSuccessActivity", success.getClass().getSimpleName());
        printScreen("registered");
        screenshot("register-success");
        tap(id("finish_button"));
        assertTrue(success.isFinishing());
        back();

        logIn("13900000002", "Xyz98765");
        assertEquals("李四", textOf("tv_user_name"));
    }

    @Test
    public void registerEnterpriseAccountWithLogoAndLicence() throws Exception {
        allowPermissions();
        Activity register = registration();
        TabLayout tabs = (TabLayout) id("tab_layout");
        tap(tabs.getTabAt(1).view);
        type("et_personal_name", "王五");
        type("et_personal_phone", "13700000003");
        tap(id("btn_personal_code"));
        type("et_personal_code", smsCode("13700000003", "Registry"));
        choose("enterprise_lin_id_type", "居民身份证");
        type("et_id_personal_number", "650102199207203412");
        tap(id("enterprise_img_head"));
        tap(id("tv_camera"));
        takePhoto(register);
        type("enterprise_et_name", "示例科技有限公司");
        choose("enterprise_lin_type", "私营");
        assertTrue("the enterprise-type row a finger high", id("enterprise_lin_type").getHeight() >= 48 * id("enterprise_lin_type").getResources().getDisplayMetrics().density);
        type("enterprise_et_credit_code", "91650100MA7AB1CD2E");
        type("enterprise_et_address", "新疆克拉玛依市示例路1号");
        tap(id("enterprise_lin_add_pic"));
        tap(id("tv_album"));
        answer(open(register), Activity.RESULT_OK, picked(photo("licence.jpg")));
        back();
        assertTrue("licence preview leaves room for the fields", id("enterprise_img_pic").getHeight() < id("enterprise_img_pic").getRootView().getHeight() / 2);
        type("enterprise_et_fr_name", "赵六");
        type("enterprise_et_fr_id_number", "370202197802143821");
        type("enterprise_et_fr_phone", "13600000004");
        tap(id("btn_fr_code"));
        type("enterprise_et_code", smsCode("13600000004", "Registry"));
        type("enterprise_et_pwd", "Qwe12345");
        type("enterprise_et_confirm_pwd", "Qwe12345");
        tap(id("checkBox"));
        press("btnCommit");
        assertEquals("a wrong representative number is refused", "身份证无效，不是合法的身份证号码", toast());
        assertNull("nothing stored", account("13700000003"));
        type("enterprise_et_fr_id_number", "320106198808087765");
        press("btnCommit");

        Map<String, Object> user = account("13700000003");
        assertNotNull("account stored: " + toast(), user);
        assertEquals(2, ((Number) user.get("userType")).intValue());
        assertEquals(3, ((Number) user.get("businessType")).intValue());
        assertEquals("示例科技有限公司", user.get("businessName"));
        assertEquals("赵六", user.get("rpName"));
        String logo = String.valueOf(user.get("businessLogo"));
        Map<String, Object> file = Store.find("kzt.files", "visitURL", logo.substring(logo.indexOf("/bgfile")));
        assertTrue("logo stored as a picture", ((byte[]) file.get("bytes")).length > 100);
        assertEquals("RegisterSuccessActivity", open(register).getClass().getSimpleName());
        assertEquals("您的公职人员注册信息已提交，请等待管理员审核并开通账号。", textOf("tv_tips"));
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        startApp();
        myTab();
        tap(id("rel_userInfo"));
        Activity login = open(main);
        tap(id("tv_login_forget_password"));
        Activity forget = open(login);
        assertNull("only the app's form", text("重置密码"));
        tap(text("返回"));
        assertTrue("返回 leaves the screen", forget.isFinishing());
        back();
        tap(id("tv_login_forget_password"));
        forget = open(login);
        type("et_username", PHONE);
        tap(id("txt_send_message"));
        assertNotNull("the countdown's white text on its tile", id("txt_send_message").getBackground());
        type("et_sms", smsCode(PHONE, "LoginAbnormal"));
        press("forget_next");
        Activity change = open(forget);
        assertEquals("ChangePswActivity", change.getClass().getSimpleName());
        type("change_new_pwd", "New#2024x");
        assertTrue("typed passwords hidden", ((TextView) id("change_new_pwd")).getTransformationMethod() instanceof PasswordTransformationMethod);
        type("change_new_pwd_two", "New#2024x");
        tap(id("btn_confirm"));
        assertEquals("密码修改成功，请重新登录", toast());
        assertEquals("New#2024x", account(PHONE).get("password"));

        Activity again = open(change);
        assertEquals("LoginActivity", again.getClass().getSimpleName());
        type("et_username", PHONE);
        type("et_password", "New#2024x");
        tap(id("protocol_check_box"));
        screenshot("login-password");
        press("btn_login");
        assertTrue("signed in with the new password: " + toast(), again.isFinishing());
    }
}
