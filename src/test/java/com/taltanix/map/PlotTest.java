package com.taltanix.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapContent;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.taltanix.mpublic.bean.map.PlotBean;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import stub.Json;
import stub.Store;
import stub.StubServer;
import stub.xmpp.Prosody;

/**
 * Plot mode (标绘): the map's 标绘 button loads the platform's situation plots (those switched on) and planned routes
 * and draws each where it belongs: an icon plot with the picture the server keeps for it, the mobile plot (no
 * picture: the red default), a dotted line, an area, a text; a route as a dotted line painted with arrows. An area
 * and a route of fewer points than they need stay off the map. The platform's messages over the chat server (type
 * 72) then change the map: a plot removed (103) goes, one added at the server (103) comes, a new route (105) is drawn,
 * the mobile plot (106) moves and turns to its bearing. 退出标绘 takes them all off.
 */
public class PlotTest extends MapTest {

    @Test
    public void plotModeDrawsThePlatformsPlotsAndRoutesAndFollowsItsUpdates() throws Exception {
        openMap();
        BaiduMap map = map("map_mapView");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        tap(id("fab_map_plot"));
        waitFor("the plots and routes drawn", () -> plots(map).size() == 2 && MapContent.lines(map).size() == 2
                && MapContent.areas(map).size() == 1 && MapContent.texts(map).size() == 1);
        assertTrue(StubServer.LOG.toString().contains("/pems/api/v2/map/plot/page?query="));
        assertEquals("the map turned north", 0f, map.getMapStatus().rotate, 0);
        Marker command = plots(map).get(1101L);
        assertEquals(at(43.8389, 87.6331), str(command.getPosition()));
        Bitmap icon = command.getIcon().getBitmap();
        assertEquals("the server's picture", 0xFF1565C0, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        Marker car = plots(map).get(1102L);
        assertEquals(at(43.8279, 87.6181), str(car.getPosition()));
        List<List<LatLng>> lines = MapContent.lines(map);
        int route = lines.get(0).size() == 4 ? 0 : 1;
        assertEquals(points("87.6181,43.8279;87.6211,43.8324;87.6261,43.8359;87.6331,43.8389"), str(lines.get(route)));
        assertEquals("dotted textured", MapContent.lineStyle(map, route));
        assertEquals(points("87.6151,43.8439;87.6241,43.8454;87.6371,43.8444"), str(lines.get(1 - route)));
        assertEquals("dotted aaff0000", MapContent.lineStyle(map, 1 - route));
        assertEquals(points("87.6291,43.8289;87.6371,43.8289;87.6371,43.8229;87.6291,43.8229"), str(MapContent.areas(map).get(0)));
        assertEquals(Map.of("集结点", at(43.8369, 87.6191)), texts(map)); // not the one switched off
        screenshot("map-plot-0");

        Store.remove("sdk.plots", "id", 1105);
        platform("{\"ptype\":103,\"mapPlotIds\":1105,\"state\":2}");
        waitFor("集结点 taken off", () -> MapContent.texts(map).isEmpty());
        Store.add("sdk.plots", Json.object("{\"id\":1108,\"type\":3,\"name\":\"临时安置点\",\"state\":1,\"coordinates\":\"87.6221,43.8239\"}"));
        platform("{\"ptype\":103,\"mapPlotIds\":1108,\"state\":0}");
        waitFor("临时安置点 brought", () -> texts(map).equals(Map.of("临时安置点", at(43.8239, 87.6221))));
        Store.add("sdk.planRoutes", Json.object("{\"id\":1203,\"transportation\":1,\"startPlotId\":1104,\"endPlotId\":1101,"
                + "\"mobilePlotId\":1102,\"distance\":380,\"pathPoints\":\"87.6381,43.8309;87.6361,43.8359;87.6331,43.8389\"}"));
        platform("{\"ptype\":105,\"plotRoutePlanId\":1203,\"operation\":0}");
        waitFor("the new route", () -> MapContent.lines(map).size() == 3);
        assertEquals(points("87.6381,43.8309;87.6361,43.8359;87.6331,43.8389"), str(MapContent.lines(map).get(2)));
        assertEquals("dotted textured", MapContent.lineStyle(map, 2));
        platform("{\"ptype\":106,\"mobilePlotId\":1102,\"endLon\":87.6211,\"endLat\":43.8324,\"plotRoutePlanId\":1201,\"bearing\":45}");
        waitFor("the mobile plot moved", () -> str(car.getPosition()).equals(at(43.8324, 87.6211)));
        assertArrayEquals("turned to its bearing around its middle", new float[] {45, .5f, .5f}, MapContent.turn(car), 0);
        assertEquals(2, plots(map).size());
        screenshot("map-plot-1");

        tap(id("fab_map_plot"));
        assertTrue(plots(map).isEmpty());
        assertTrue(MapContent.lines(map).isEmpty());
        assertTrue(MapContent.areas(map).isEmpty());
        assertTrue(MapContent.texts(map).isEmpty());
    }

    /** More switched-on plots than a page (50) holds: the map asks for the next page too and draws them all. */
    @Test
    public void plotsBeyondTheFirstPageAreDrawnToo() throws Exception {
        for (int i = 0; i < 50; i++) {
            Store.add("sdk.plots", Json.object("{\"id\":" + (2000 + i) + ",\"type\":3,\"name\":\"标注" + i + "\",\"state\":1,\"coordinates\":\"87.6221,43.8239\"}"));
        }
        openMap();
        BaiduMap map = map("map_mapView");
        tap(id("fab_map_plot"));
        waitFor("the texts of both pages drawn", () -> MapContent.texts(map).size() == 51);
    }

    /** The plot markers on the map by plot id. */
    private static Map<Long, Marker> plots(BaiduMap map) {
        Map<Long, Marker> m = new TreeMap<>();
        for (Marker marker : MapContent.markers(map)) {
            Object data = marker.getExtraInfo() != null ? marker.getExtraInfo().getSerializable("data") : null;
            if (data instanceof PlotBean) m.put(((PlotBean) data).getId(), marker);
        }
        return m;
    }

    /** A server position ("lng,lat" in the plots) where the map shows it (as it shows the other layers'). */
    private static String at(double lat, double lng) {
        return str(Api.getApiMap().getShowLatLng(lat, lng));
    }

    private static String points(String lngLats) {
        List<String> l = new ArrayList<>();
        for (String p : lngLats.split(";")) l.add(at(Double.parseDouble(p.split(",")[1]), Double.parseDouble(p.split(",")[0])));
        return String.join(";", l);
    }

    private static String str(LatLng p) {
        return String.format(java.util.Locale.ROOT, "%.7f,%.7f", p.latitude, p.longitude);
    }

    private static String str(List<LatLng> points) {
        List<String> l = new ArrayList<>();
        for (LatLng p : points) l.add(str(p));
        return String.join(";", l);
    }

    private static Map<String, String> texts(BaiduMap map) {
        Map<String, String> m = new TreeMap<>();
        MapContent.texts(map).forEach((text, p) -> m.put(text, str(p)));
        return m;
    }

    /** The platform's message of type 72 with this content, sent over the chat server to the signed-in user. */
    private static void platform(String msg) throws Exception {
        Message push = new Message(JidCreate.entityBareFrom("张三@" + Prosody.DOMAIN), Message.Type.normal);
        push.setBody(Json.write(Map.of("type", "72", "msg", msg)));
        peer("platform").sendStanza(push);
    }
}
