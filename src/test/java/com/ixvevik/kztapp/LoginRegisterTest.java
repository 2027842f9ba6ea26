package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import stub.Store;

/** Account jobs 1-3: log in (password, SMS code), register (personal, enterprise, success page), forgotten password. */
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
    public void logInWithSmsCode() {
        startApp();
        myTab();
        tap(id("rel_userInfo"));
        Activity login = open(main);
        tap(id("tv_login_sms"));
        type("et_username", PHONE);
        tap(id("txt_send_message"));
        type("et_password", smsCode(PHONE, "Login"));
        tap(id("protocol_check_box"));
        press("btn_login");
        assertTrue(toast(), login.isFinishing());
        back();
        assertEquals("张三", textOf("tv_user_name"));
        assertTrue("the code is used up", Store.list("kzt.smsCodes").isEmpty());
    }
}
