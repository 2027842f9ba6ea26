package com.taltanix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.taltanix.map.ui.activity.SelectCityActivity;
import java.util.List;
import org.junit.Test;

/**
 * City select: the screen shows the caller's current city and the cities in pinyin order under their index
 * letters; a tap returns the chosen city to the caller. (The SDK screen that asks for a city is not in the first
 * commit: the test asks as it would, for a result.)
 */
public class CitySelectTest extends MapTest {

    @Test
    public void citiesAreListedInPinyinOrderAndTheChosenOneGoesBack() throws Exception {
        Activity host = openMap();
        host.startActivityForResult(new Intent(host, SelectCityActivity.class).putExtra("current_select_city", "北京"), 7);
        Activity select = go(host);
        assertEquals("北京", ((TextView) id("current_select_city")).getText().toString());
        ListView cities = (ListView) id("city_listview");
        waitFor("the cities sorted", () -> cities.getAdapter().getCount() == 31);
        List<String> rows = rowTexts("city_listview");
        assertEquals(List.of("B|北京", "C|长春", "长沙", "成都", "重庆", "F|福州"), rows.subList(0, 6));
        screenshot("map-city-list");

        int urumqi = -1;
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if ("乌鲁木齐".equals(((com.taltanix.mpublic.bean.CityInfo) cities.getAdapter().getItem(i)).getCityName())) urumqi = i;
        }
        tapItem(cities, urumqi);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("乌鲁木齐", shadowOf(select).getResultIntent().getStringExtra("current_select_city"));
    }
}
