package com.taltanix.xmpp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.taltanix.contact.ContactsTest;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.router.api.Api;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Receiving an SMS: the device's SMS from a colleague's mobile number (with the country prefix) is kept as a
 * message of his SMS conversation (his number, his name) and counted unread; the app says an SMS came in.
 */
public class SmsReceiveTest extends ContactsTest {

    @Test
    public void anSmsFromAColleagueIsKeptAndCounted() {
        signIn("zhangsan");
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu("8613800000005", "明早八点在指挥中心集合")}).putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        settle();
        assertEquals("收到短信", toast());

        AtomicReference<List<XChatItemInfo>> kept = new AtomicReference<>();
        Api.getApiConversation().getConversationMessage("13800000005", "10", kept::set);
        waitFor("the conversation read", () -> kept.get() != null);
        assertEquals(1, kept.get().size());
        assertEquals("明早八点在指挥中心集合", kept.get().get(0).content);
        assertEquals("赵六", kept.get().get(0).cName);
        assertEquals(1, Api.getApiConversation().getRoomUnreadMessageCount(0, "13800000005"));
    }

    /** A GSM SMS-DELIVER PDU as the radio hands it over: an international sender, UCS-2 text. */
    private static byte[] deliverPdu(String number, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // the service centre of the SIM
        pdu.write(0x04); // SMS-DELIVER, no more messages
        pdu.write(number.length());
        pdu.write(0x91); // international number
        String digits = number.length() % 2 == 0 ? number : number + "F";
        for (int i = 0; i < digits.length(); i += 2) pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        pdu.write(0x00); // protocol
        pdu.write(0x08); // UCS-2
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x51, (byte) 0x80, 0x00, 0x00, 0x23}); // 2026-12-15 08:00:00 +08
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.writeBytes(body);
        return pdu.toByteArray();
    }
}
