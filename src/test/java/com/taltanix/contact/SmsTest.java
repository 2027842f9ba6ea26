package com.taltanix.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;
import android.view.View;
import com.taltanix.mpublic.router.Router;
import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Sending an SMS to a colleague from his card: the user picks his mobile number, types and sends; the phone sends
 * the text to that number and the conversation shows it as a sent message on its way.
 */
public class SmsTest extends ContactsTest {

    @Test
    public void anSmsIsSentFromTheCard() {
        signIn("zhangsan");
        Router.startContactsDetailActivity("u1003", false);
        Activity card = go(null);
        waitText("王五");
        tap(text("发短信"));
        tapRow("13800000004");
        Activity sms = go(card);
        type("sms_content", "下午三点开会");
        tap(id("sms_send"));
        answerPermissions(sms, true);

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("13800000004", sent.getDestinationAddress());
        assertEquals("下午三点开会", sent.getText());
        View row = (View) waitText("下午三点开会").getParent();
        assertEquals(View.VISIBLE, row.findViewById(com.taltanix.sdk.R.id.sms_item_progress).getVisibility());
        assertEquals(View.GONE, row.findViewById(com.taltanix.sdk.R.id.sms_item_resend).getVisibility());
    }

    @Test
    public void aTemplateWrittenFillsTheSmsAndIsSent() {
        signIn("zhangsan");
        Router.startSmsActivity("13800000004", "王五");
        Activity sms = go(null);
        tap(id("sms_model"));
        go(sms);
        type("newsmsmodel_content", "请于今晚八点前回复");
        tap(id("newsmsmodel_ok"));
        back();
        tap(id("sms_send"));
        answerPermissions(sms, true);
        assertEquals("请于今晚八点前回复", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }
}
