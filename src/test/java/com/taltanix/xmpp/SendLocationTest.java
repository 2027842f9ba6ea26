package com.taltanix.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import com.taltanix.map.MapTest;
import com.taltanix.map.Places;
import com.taltanix.mpublic.router.Router;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.geoloc.packet.GeoLocation;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A location in the chat: the chat's menu opens the map module's send-location screen at the device's position
 * (its 返回 leaves it); the place it sends reaches the colleague as a geolocation and shows in the chat as a location
 * message.
 */
@Config(shadows = Places.class)
public class SendLocationTest extends MapTest {

    @Test
    public void thePlaceChosenOnTheMapReachesTheColleague() throws Exception {
        Places.knowOnly("红山公园", "天山区红山路40号", 43.8262, 87.6175); // the device's geocoder knows this place
        signIn("zhangsan");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        XMPPTCPConnection wang = peer("王五");
        BlockingQueue<Message> got = new LinkedBlockingQueue<>();
        wang.addAsyncStanzaListener(p -> got.add((Message) p), new StanzaExtensionFilter(GeoLocation.ELEMENT, GeoLocation.NAMESPACE));

        Router.startChatActivity("u1003", 1);
        Activity chat = go(null);
        tap(id("btn_more"));
        tap((View) text("位置").getParent());
        Activity send = go(chat);
        assertEquals("SendLocationActivity", send.getClass().getSimpleName());
        assertTrue("返回 a finger high", id("back").getHeight() >= 48 * send.getResources().getDisplayMetrics().density);
        tap(text("返回"));
        assertTrue("返回 leaves the screen", send.isFinishing());
        back();
        tap(id("btn_more"));
        tap((View) text("位置").getParent());
        send = go(chat);
        ListView places = (ListView) id("sendlocation_listview");
        waitFor("the places around", () -> places.getAdapter() != null && places.getAdapter().getCount() == 1);
        tap(id("sendlocation_send"));
        back();

        Message m = got.poll(20, TimeUnit.SECONDS);
        assertNotNull("the location reached 王五", m);
        GeoLocation where = m.getExtension(GeoLocation.ELEMENT, GeoLocation.NAMESPACE);
        assertEquals(bd09(LAT, LNG).latitude, where.getLat(), 1e-9);
        assertEquals(bd09(LAT, LNG).longitude, where.getLon(), 1e-9);
        assertEquals("红山公园(天山区红山路40号)", where.getDescription());
        waitText("红山公园(天山区红山路40号)");
        screenshot("chat-location");
    }
}
