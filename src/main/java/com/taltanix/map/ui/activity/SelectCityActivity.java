/*
 * Shows the caller's current city and a fast-scroll list of city names, then returns the chosen
 * name to the caller. onCreate reads the current city from the "current_select_city" extra and
 * attaches the adapter. It then builds CityInfo objects from the list_city string array on a
 * background thread and passes them to the adapter's sortCities. A tap finishes the activity with
 * RESULT_OK and the picked name under the same extra key.
 */
package com.taltanix.map.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taltanix.base.widget.indexable.widget.IndexableListView;
import com.taltanix.map.ui.adapter.CityListAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.CityInfo;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity {
    private IndexableListView cityListView;
    private CityListAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        Intent intent = getIntent();
        // Null when the caller sends no extra; setText then shows an empty label.
        String currentCity = intent.getStringExtra("current_select_city");
        ((TextView)findViewById(R.id.current_select_city)).setText(currentCity);
        cityListView = findViewById(R.id.city_listview);
        cityListView.setFastScrollEnabled(true);
        cityListView.setVerticalScrollBarEnabled(true);
        cityListView.setOnItemClickListener(itemClickListener);
        cityAdapter = new CityListAdapter(this, R.layout.city_item_view);
        cityListView.setAdapter(cityAdapter);
        View back = findViewById(R.id.back);
        back.setOnClickListener((View v) -> onBackClick(v));

        // load data
        new Thread(new Runnable() {
            @Override
            public void run() {
                Resources resources = getResources();
                String[] cityArray = resources.getStringArray(R.array.list_city);
                List<CityInfo> cities = new ArrayList<>();
                for (String name : cityArray) {
                    CityInfo city = new CityInfo();
                    city.setCityName(name);
                    cities.add(city);
                }
                cityAdapter.sortCities(cities, null);
            }
        }).start();
    }

    private void onBackClick(View v) {
        finish();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CityInfo city = cityAdapter.getCity(position);
            Intent data = new Intent();
            // If no city is found at the position, the result is still RESULT_OK but has no name,
            // so the caller must handle a missing extra.
            if (city != null) {
                data.putExtra("current_select_city", city.getCityName());
            }
            setResult(RESULT_OK, data);
            finish();
        }
    };
}
