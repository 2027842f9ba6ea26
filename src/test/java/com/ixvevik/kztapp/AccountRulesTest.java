package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import org.junit.Test;
import stub.Store;
import stub.StubServer;

/** The rules and error paths the account jobs rest on: the server's refusals shown, the app's own field checks. */
public class AccountRulesTest extends AccountAppTest {

    private Activity loginScreen() {
        startApp();
        myTab();
        tap(id("rel_userInfo"));
        return open(main);
    }

    private Activity settingsThen(String row) {
        startApp();
        logIn(PHONE, PASSWORD);
        tap(id("mySettingLayout"));
        Activity settings = open(main);
        tap(id(row));
        return open(settings);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity login = loginScreen();
        type("et_username", PHONE);
        type("et_password", "Wrong1234");
        tap(id("protocol_check_box"));
        press("btn_login");
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());
        assertTrue(Store.list("kzt.sessions").isEmpty());
    }

    @Test
    public void loginNeedsAMobileNumberBeforeAskingTheServer() {
        loginScreen();
        type("et_username", "12345");
        type("et_password", PASSWORD);
        tap(id("protocol_check_box"));
        press("btn_login");
        assertEquals("请输入正确的手机号格式", toast());
        assertTrue(StubServer.LOG.stream().noneMatch(l -> l.contains("publicLoginFor")));
    }

    @Test
    public void wrongSmsCodeKeepsTheForgottenPassword() {
        Activity login = loginScreen();
        tap(id("tv_login_forget_password"));
        Activity forget = open(login);
        type("et_username", PHONE);
        tap(id("txt_send_message"));
        String code = smsCode(PHONE, "LoginAbnormal");
        type("et_sms", code.equals("000000") ? "111111" : "000000");
        press("forget_next");
        assertEquals("验证码错误", toast());
        assertNull("no password screen", shadowOf(forget).peekNextStartedActivityForResult());
        assertEquals(PASSWORD, account(PHONE).get("password"));
    }

    @Test
    public void registeredNumberGetsNoRegistrationCode() {
        Activity login = loginScreen();
        tap(id("tv_register"));
        open(login);
        type("personal_et_phone", PHONE);
        tap(id("personal_btn_code"));
        assertEquals("该手机号已注册", toast());
        assertTrue(Store.list("kzt.smsCodes").isEmpty());
    }

    @Test
    public void weakPasswordIsRefusedOnRegistration() {
        Activity login = loginScreen();
        tap(id("tv_register"));
        open(login);
        type("personal_et_name", "李四");
        type("personal_et_phone", "13900000002");
        tap(id("personal_btn_code"));
        type("personal_et_code", smsCode("13900000002", "Registry"));
        type("personal_et_id_number", "110105198503150027");
        type("personal_et_pwd", "abcdefgh");
        type("personal_et_confirm_pwd", "abcdefgh");
        tap(id("checkBox"));
        press("btnCommit");
        assertEquals("8~20字符，包含大写、小写、数字、符号中任意三种", toast());
        assertNull(account("13900000002"));
    }

    @Test
    public void closingTheAccountNeedsTheRightPassword() {
        Activity account = settingsThen("rl_setting_account");
        tap(id("log_out"));
        type("dialog_pwd_et", "Wrong1234");
        tap(id("btn_confirm"));
        assertEquals("密码不正确", toast());
        for (Intent i; (i = shadowOf(account).getNextStartedActivity()) != null; ) {
            assertFalse("no closing screen", i.getComponent().getClassName().endsWith("LogOutAccountActivity"));
        }
        assertTrue(account(PHONE) != null);
    }

    @Test
    public void verificationWithAnotherIdNumberFails() throws Exception {
        allowPermissions();
        startApp();
        logIn("13800000002", "Lm123456");
        tap(id("rel_userInfo"));
        Activity info = open(main);
        tap(id("tv_info_telephone"));
        Activity phone = open(info);
        tap(id("verify_layout"));
        tap(id("btn_confirm"));
        Activity approve = open(phone);
        type("approve_name_et", "李明");
        type("approve_number_et", "110105198503150027");
        tap(id("approve_rb"));
        tap(id("approve_face_layout"));
        takePhoto(approve);
        press("to_approve_name");
        assertEquals("证件号码与注册信息不一致", toast());
        assertEquals(View.VISIBLE, id("approve_no_layout").getVisibility());
        assertEquals(1, ((Number) account("13800000002").get("realStatus")).intValue());
    }

    @Test
    public void suggestionTitleNeedsTwoCharacters() {
        startApp();
        logIn(PHONE, PASSWORD);
        tap(id("feedbackLayout"));
        open(main);
        type("suggestions_title_et", "短");
        type("suggestions_describe_et", "内容");
        tap(id("suggestions_submit_bt"));
        assertEquals("请输入标题字数2-25个字符", toast());
        assertTrue(Store.list("kzt.suggestions").isEmpty());
    }

    @Test
    public void newPasswordsMustMatch() {
        Activity account = settingsThen("rl_setting_account");
        tap(id("change_password"));
        open(account);
        tap(id("txt_send_message"));
        type("change_phone_code", smsCode(PHONE, "UpdatePwd"));
        tap(id("change_code_tv"));
        type("change_new_pwd", "Changed#9");
        type("change_new_pwd_two", "Changed#8");
        tap(id("btn_confirm"));
        assertEquals("两次输入的密码不一致", toast());
        assertEquals(PASSWORD, account(PHONE).get("password"));
    }

    @Test
    public void takenUserNameIsRefused() {
        startApp();
        logIn(PHONE, PASSWORD);
        tap(id("rel_userInfo"));
        Activity info = open(main);
        tap(id("name_row"));
        Activity edit = open(info);
        type("ed_text", "李明");
        tap(id("btn_confirm"));
        assertEquals("用户名已存在", toast());
        assertFalse(edit.isFinishing());
        assertEquals("张三", account(PHONE).get("userName"));
        tap(id("common_left_iv"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void versionPageWithoutNewerVersion() {
        Activity about = settingsThen("rl_setting_about_app");
        tap(id("version_update_layout"));
        open(about);
        assertEquals("已是最新版本", textOf("version_up_hint"));
        assertEquals(View.GONE, current.findViewById(current.getResources().getIdentifier("version_up_bt", "id", current.getPackageName())).getVisibility());
    }
}
