package com.taltanix.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.taltanix.gphone.base.GPhoneEngine;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import java.util.List;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A person's card: his number is dialled through the phone (after the user allows calls), called through the
 * SDK's SIP phone on the number the user picks, and kept in the phone's address book (a new contact, or the
 * missing numbers added to the contact of that name the phone already has).
 */
public class ContactDetailTest extends ContactsTest {

    @Test
    public void theCardDialsThePersonThroughThePhone() {
        signIn("zhangsan");
        Router.startContactsDetailActivity("u1003", false);
        Activity card = go(null);
        waitText("王五");
        tap(text("打电话"));
        answerPermissions(card, true);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000004", call.getDataString());
    }

    @Test
    public void theCardCallsAPickedNumberThroughTheSipPhone() {
        signIn("zhangsan");
        waitFor("the SIP phone registered", () -> {
            runServices();
            return Api.getApiPhone().isGPhoneRegister();
        });
        Router.startContactsDetailActivity("u1004", false);
        Activity card = go(null);
        waitText("赵六");
        tap(text("选号拨打"));
        tapRow("09918880005");
        Activity call = go(card);
        assertEquals("GphoneActivity", call.getClass().getSimpleName());
        assertNotNull(text("正在呼叫…"));
        assertEquals("sip:09918880005@sip.example", NgnAVSession.getSession(GPhoneEngine.sessionId).getRemotePartyUri());
        tap(id("outcall_btn_handUp"));
        waitFor("the call ended", () -> !Api.getApiPhone().isGPhoneInCall());
    }

    @Test
    public void theCardIsKeptInThePhonesAddressBook() {
        PhoneBook phone = PhoneBook.install();
        phone.add("赵六", "13800000005");
        signIn("zhangsan");
        Router.startContactsDetailActivity("u1003", false);
        Activity card = go(null);
        waitText("王五");
        tap(text("保存到本地"));
        waitFor("王五 on the phone", () -> phone.numbers("王五").equals(List.of("13800000004")));

        Router.startContactsDetailActivity("u1004", false);
        go(card);
        waitText("赵六");
        tap(text("保存到本地"));
        waitText("本地通讯录中联系人已存在，有部分重复号码，是否保存？");
        tap(text("保存到已有联系人"));
        waitFor("赵六's other number on the phone", () -> phone.numbers("赵六").equals(List.of("13800000005", "09918880005")));
    }

    @Test
    public void aNamesakeWithoutNumbersOnThePhoneGetsTheCardsNumber() {
        PhoneBook phone = PhoneBook.install();
        phone.add("王五");
        signIn("zhangsan");
        Router.startContactsDetailActivity("u1003", false);
        go(null);
        waitText("王五");
        tap(text("保存到本地"));
        waitText("本地通讯录中联系人已存在，无重复号码，是否保存？");
        tap(text("保存到已有联系人"));
        waitFor("王五's number on the phone", () -> phone.numbers("王五").equals(List.of("13800000004")));
    }
}
