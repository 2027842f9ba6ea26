/*
 * Lets the user pick an incident type for a new incident. The types come from IncidentManager,
 * which is asked to load them when it has none yet; a tap returns the chosen IncidentTypeInfo as
 * "incidentTypeInfo" with result code 990, the code IncidentCreateActivity waits for.
 */
package com.taltanix.emergency.ui.incident;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.taltanix.base.utils.UiUtils;
import com.taltanix.emergency.feature.incident.IncidentManager;
import com.taltanix.emergency.feature.incident.IncidentTypeListener;
import com.taltanix.emergency.ui.incident.adapter.IncidentTypeAdapter;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.IncidentTypeInfo;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class IncidentTypeActivity extends BaseToolbarActivity {
    public static final int RESULT_TYPE_CHOSEN = 990;
    private final List<IncidentTypeInfo> types = new ArrayList<>();
    private IncidentTypeAdapter adapter;

    private final IncidentTypeListener typeListener = new IncidentTypeListener() {
        @Override
        public void onLoaded(List<IncidentTypeInfo> list) {
            IncidentManager.getInstance().removeTypeListener(this);
            showTypes(list);
        }

        @Override
        public void onError(String exception) {
            IncidentManager.getInstance().removeTypeListener(this);
            UiUtils.showCenterToast(getString(R.string.temporarily_unavailable));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_activity_type);
        setTitleRes(R.string.check_event_type);

        ListView listView = findViewById(R.id.incident_type_list);
        adapter = new IncidentTypeAdapter(this, this, types);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            Intent result = new Intent();
            result.putExtra("incidentTypeInfo", types.get(position));
            setResult(RESULT_TYPE_CHOSEN, result);
            finish();
        });

        List<IncidentTypeInfo> loaded = IncidentManager.getInstance().getIncidentTypes();
        if (loaded.isEmpty()) {
            IncidentManager.getInstance().addTypeListener(typeListener);
            IncidentManager.getInstance().loadIncidentTypes();
        } else {
            showTypes(loaded);
        }
    }

    private void showTypes(List<IncidentTypeInfo> list) {
        types.clear();
        types.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        IncidentManager.getInstance().removeTypeListener(typeListener);
        super.onDestroy();
    }
}
