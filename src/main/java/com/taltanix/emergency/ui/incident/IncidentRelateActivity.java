/*
 * Lets the user pick the incident an upload relates to. All incidents are fetched page by page
 * (50 a page, until a shorter page), newest first; a tap returns the chosen IncidentInfo as
 * "incidentInfo" with result code 999, the code UploadActivity waits for.
 */
package com.taltanix.emergency.ui.incident;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.koushikdutta.ion.Response;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.emergency.feature.incident.bean.NiuXinIncidentListInfo;
import com.taltanix.emergency.feature.incident.repository.IncidentRepository;
import com.taltanix.emergency.ui.incident.adapter.RelatedEventAdapter;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.IncidentInfo;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IncidentRelateActivity extends BaseToolbarActivity {
    public static final int RESULT_INCIDENT_CHOSEN = 999;
    private static final int PAGE_SIZE = 50;
    private final List<IncidentInfo> incidents = new ArrayList<>();
    private final List<IncidentInfo> loading = new ArrayList<>();
    private RelatedEventAdapter adapter;
    private int page;

    private final OnRequestResultListener pageListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null || info.status == null || info.status.code != 0) {
                UiUtils.showCenterToast(getString(R.string.temporarily_unavailable));
                return;
            }
            List<IncidentInfo> data = ((NiuXinIncidentListInfo) info).data;
            if (data != null) {
                loading.addAll(data);
            }
            if (data != null && data.size() == PAGE_SIZE) {
                page++;
                IncidentRepository.getInstance().fetchIncidents(page, PAGE_SIZE, this);
            } else {
                Collections.sort(loading);
                incidents.clear();
                incidents.addAll(loading);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_activity_relate);
        setTitleRes(R.string.emergency_relate_event);

        ListView listView = findViewById(R.id.relate_event_list);
        adapter = new RelatedEventAdapter(this, this);
        adapter.setEvents(incidents);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            Intent result = new Intent();
            result.putExtra("incidentInfo", incidents.get(position));
            setResult(RESULT_INCIDENT_CHOSEN, result);
            finish();
        });

        page = 0;
        IncidentRepository.getInstance().fetchIncidents(page, PAGE_SIZE, pageListener);
    }
}
