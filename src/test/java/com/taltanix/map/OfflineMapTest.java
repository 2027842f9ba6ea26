package com.taltanix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.taltanix.base.utils.Constans;
import com.taltanix.map.ui.activity.LocationActivity;
import com.taltanix.mpublic.callback.CityListCallback;
import com.taltanix.mpublic.net.bean.OfflineMapCity;
import com.taltanix.mpublic.router.api.Api;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import stub.StubServer;

/**
 * Offline maps, from the location settings: the server's map packages (list, download of a city into the map
 * SDK's offline data, which then counts the city as downloaded), and the map SDK's own catalogue (the stand-in
 * has none, so it lists and finds no city).
 */
public class OfflineMapTest extends MapTest {

    @Test
    public void serverMapUpdateDownloadsACityIntoTheOfflineMaps() throws Exception {
        Activity settings = settings();
        File config = new File(Constans.getBaiduMapPath() + "vmp/DVUserdat.cfg");
        waitFor("the map SDK's offline data in place (copied at sign-in)", config::exists);
        assertEquals(List.of("全国概略图"), downloaded());

        tap(id("server_offline_map_setting_layout"));
        go(settings);
        waitFor("the server's map packages", () -> rowTexts("city_list").size() == 1);
        assertEquals("乌鲁木齐市|大小：22B", rowTexts("city_list").get(0));
        RecyclerView list = (RecyclerView) id("city_list");
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.taltanix.sdk.R.id.pb));
        File pack = new File(Constans.getBaiduMapPath() + "vmp/urumqi_92.dat");
        waitFor("the package downloaded", pack::exists);
        assertTrue(StubServer.LOG.toString().contains("/nuas/api/v1/files?path=offline_maps%2Curumqi_92.dat"));
        assertEquals("OFFLINE-MAP-URUMQI-92\n", new String(Files.readAllBytes(pack.toPath()), "UTF-8"));
        waitFor("the city in the offline map data", () -> downloaded().size() == 2);
        assertEquals(List.of("全国概略图", "乌鲁木齐市"), downloaded());
        assertTrue(new String(Files.readAllBytes(config.toPath()), Charset.forName("GB2312")).endsWith("{\"li\":92,\"ln\":\"乌鲁木齐市\",\"ls\":22}]\n"));
    }

    /** Where the decimal separator is a comma (German here), the download's progress shows as well. */
    @Test
    public void aCityDownloadsWhereTheDecimalSeparatorIsAComma() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity settings = settings();
            tap(id("server_offline_map_setting_layout"));
            go(settings);
            waitFor("the server's map packages", () -> rowTexts("city_list").size() == 1);
            RecyclerView list = (RecyclerView) id("city_list");
            tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.taltanix.sdk.R.id.pb));
            waitFor("the city in the offline map data", () -> downloaded().size() == 2);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void offlineMapCatalogueOfTheMapSdkFindsNoCityOnTheStandIn() {
        Activity settings = settings();
        tap(id("offline_map_setting_layout"));
        go(settings);
        tap(id("btn_cities_list"));
        ListView all = (ListView) id("all_cities_listview");
        assertEquals(0, all.getAdapter().getCount());
        reach(id("editText_search_choose"));
        ((EditText) id("editText_search_choose")).setText("乌鲁木齐");
        settle();
        assertEquals(0, all.getAdapter().getCount());
        tap(id("btn_download_manager"));
        assertEquals(0, ((ListView) id("local_cities_listview")).getAdapter().getCount());
    }

    private static Activity settings() {
        Activity host = openMap();
        host.startActivity(new Intent(host, LocationActivity.class));
        return go(host);
    }

    /** The names of the cities the offline map data holds, as the map module reads them. */
    private static List<String> downloaded() {
        List<String> names = new ArrayList<>();
        boolean[] done = {false};
        Api.getApiMap().getDownloadedMapCities(new CityListCallback() {
            @Override
            public void onSuccess(List<OfflineMapCity> cities) {
                for (OfflineMapCity c : cities) names.add(c.getCityName());
                done[0] = true;
            }

            @Override
            public void onError(Exception error) {
                done[0] = true;
            }
        });
        waitFor("the offline map data read", () -> done[0]);
        return names;
    }
}
