package com.taltanix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapContent;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import stub.StubServer;

/**
 * Map layers: the map's layer panel opens a layer's screen, which centres on the device, asks the server for
 * the layer's items inside the visible rectangle (WGS84), marks them on the map and lists them with their
 * distance; a row opens the item's detail (for a depot: its data, contacts and supplies; for a hidden danger: its
 * rectification progress with its picture).
 */
public class MapLayerTest extends MapTest {

    @Test
    public void depotLayerListsTheDepotsInViewAndShowsOneWithItsSupplies() {
        Activity host = openMap();
        tap(id("fab_map_layer"));
        frames(Duration.ofMillis(500));
        tap(id("ll_map_depots"));
        Activity layer = go(host);
        assertEquals("MapLayerListActivity", layer.getClass().getSimpleName());
        BaiduMap map = map("map_view");
        cameraMoved();
        waitFor("the depots in view marked", () -> MapContent.markers(map).size() == 2);
        assertTrue(StubServer.LOG.toString().contains("/pems/api/v2/app/layer/depots?left_top="));
        List<String> rows = rows("recycler_view");
        assertEquals(List.of("天山区应急物资储备库", "沙依巴克区防汛物资库"), rows);

        tapRow("recycler_view", 0);
        assertEquals("天山区应急物资储备库", ((TextView) id("tv_depot_name")).getText().toString());
        assertEquals("综合物资库", ((TextView) id("tv_depot_type")).getText().toString());
        assertEquals("天山区解放南路88号", ((TextView) id("tv_depot_address")).getText().toString());
        assertEquals(List.of("周八"), rows("recycler_depot_principal"));
        waitFor("the depot's supplies", () -> rows("recycler_supplies").size() == 2);
        assertEquals("420", ((TextView) id("tv_supplies_count")).getText().toString());
        assertEquals(1, MapContent.markers(map).size()); // only the chosen depot stays marked
        assertEquals(map.getMapStatus().target.longitude, MapContent.markers(map).get(0).getPosition().longitude, 1e-9); // where the map centred it
        printScreen("depot");
        layer.onBackPressed();
        cameraMoved();
        assertEquals("back from the detail, all depots in view", rows, rows("recycler_view"));
        stub.Store.remove("sdk.depotSupplies", "depotId", 302); // a depot without supplies says so
        tapRow("recycler_view", 1);
        waitFor("the empty depot's text", () -> id("tv_no_data") != null);
        assertEquals("暂无数据", ((TextView) id("tv_no_data")).getText().toString());
    }

    @Test
    public void theOtherLayersShowTheirItemsDetails() {
        Activity host = openMap();
        String[][] layers = {
                {"ll_map_shelter", "人民公园应急避难场所"}, {"ll_map_rescue_team", "市消防救援支队特勤站"}, {"ll_map_event", "解放路积水"},
                {"ll_map_warn", "暴雨黄色预警"}, {"ll_map_facility", "和平渠泵站"}, {"ll_hidden_danger", "泵站配电柜老化"}};
        for (String[] layer : layers) {
            tap(id("fab_map_layer"));
            frames(Duration.ofMillis(500));
            tap(id(layer[0]));
            Activity list = go(host);
            cameraMoved();
            waitFor(layer[1] + " listed", () -> rows("recycler_view").size() == 1);
            boolean shelter = layer[0].equals("ll_map_shelter"); // its area, 150000 m², in square metres in the row and the detail
            if (shelter) assertTrue(rowTexts("recycler_view").get(0), rowTexts("recycler_view").get(0).contains("|150000平方米|"));
            tapRow("recycler_view", 0);
            assertTrue(layer[1] + " in its detail", text(layer[1]) != null);
            if (shelter) assertEquals("150000平方米", ((TextView) id("bottom_sheet").findViewById(com.taltanix.sdk.R.id.tv_acreage)).getText().toString());
            if (layer[0].equals("ll_hidden_danger")) {
                waitFor("the rectification progress", () -> rowTexts("recycler_hidden_danger_progress").size() == 1);
                assertTrue(rowTexts("recycler_hidden_danger_progress").get(0).startsWith("王十一|"));
                ImageView picture = (ImageView) id("img_progress_1");
                waitFor("the rectification picture", () -> picture.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0) == Color.rgb(200, 120, 40));
            }
            list.finish();
            back();
        }
    }
}
