/*
 * Shows a read-only view of one incident passed in the "incidentInfo" extra. Most fields are
 * copied straight into text views, while unit and source are first parsed as JSON objects whose
 * "name" is shown, falling back to the raw string. The priority label and the type name come from
 * IncidentManager, and when its type list is empty a one-shot listener is registered and a load is
 * requested so the type name fills in later.
 */
package com.taltanix.emergency.ui.incident;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.emergency.feature.incident.IncidentManager;
import com.taltanix.emergency.feature.incident.IncidentTypeListener;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.IncidentInfo;
import com.taltanix.mpublic.bean.IncidentTypeInfo;
import com.taltanix.sdk.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(path = "/emergency/activity/incident/detail")
public class IncidentDetailActivity extends BaseToolbarActivity {
    private static final Logger LOGGER = LoggerFactory.getLogger(
            IncidentDetailActivity.class.getName());
    private TextView priorityView, typeView;

    /**
     * Assumes the extra is present; every view is filled from it.
     */
    private void showDetails() {
        IncidentInfo info = getIntent().getParcelableExtra("incidentInfo");

        TextView title = (TextView) findViewById(R.id.detail_title);
        TextView htime = (TextView) findViewById(R.id.detail_happened_time);
        TextView address = (TextView) findViewById(R.id.detail_address);
        TextView unit = (TextView) findViewById(R.id.detail_unit);
        priorityView = (TextView) findViewById(R.id.detail_priority);
        typeView = (TextView) findViewById(R.id.detail_type);
        TextView details = (TextView) findViewById(R.id.detail_details);
        TextView eventstate = (TextView) findViewById(R.id.detail_eventstate);
        title.setText(info.getName());
        // The event time is epoch milliseconds, shown in local time as "yyyy/MM/dd HH:mm".
        htime.setText(new SimpleDateFormat(
                "yyyy/MM/dd HH:mm").format(new Date(info.getEventTime())));
        address.setText(info.getAddr());
        try {
            // The create screen stores the unit as JSON with a "name" field; plain text fails to
            // parse and is shown as it is.
            JsonObject jObj = new JsonParser().parse(info.getUnit()).getAsJsonObject();
            unit.setText(jObj.get("name").getAsString());
        } catch (Exception e) {
            LOGGER.debug("parse unit throw out an exception,event unit {}", info.getUnit());
            if (info.getUnit() != null) {
                unit.setText(info.getUnit());
            }
        }

        // 事件来源
        TextView source = (TextView) findViewById(R.id.detail_source);
        try {
            JsonObject jObj = new JsonParser().parse(info.getSource()).getAsJsonObject();
            source.setText(jObj.get("name").getAsString());
        } catch (Exception e) {
            LOGGER.debug("parse source throw out an exception,event source {}", info.getSource());
            if (info.getSource() != null) {
                source.setText(info.getSource());
            }
        }

        eventstate.setText(IncidentInfo.getStateDesc(info.getEventStatus()));
        priorityView.setText(IncidentManager.getInstance().getPriorityLabel(info.getLevel()));

        List<IncidentTypeInfo> list = IncidentManager.getInstance().getIncidentTypes();
        String typeId = info.getTypeId();

        // The placeholder stays when no loaded type id matches the incident's typeId.
        typeView.setText(getString(R.string.emergency_incident_unknown_state));
        if (list.size() == 0) {
            //如果yjlx全部没有
            bindIncidentType(info);

        } else {
            for (IncidentTypeInfo i : list) {
                if (i.getId().equals(typeId)) {
                    typeView.setText(i.getName());
                }
            }
        }
        details.setText(info.getDesc());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.event_activity_detail);
        setTitleRes(R.string.emergency_event_detail);
        showDetails();
    }

    /**
     * Adds the listener before requesting the load so the result has a receiver; it removes itself
     * on success or error, so it runs at most once.
     */
    private void bindIncidentType(final IncidentInfo info) {
        IncidentManager.getInstance().addTypeListener(new IncidentTypeListener() {

            @Override public void onLoaded(List<IncidentTypeInfo> infoList) {

                for (IncidentTypeInfo i : infoList) {
                    if (i.getId().equals(info.getTypeId())) {
                        typeView.setText(i.getName());
                    }
                }
                IncidentManager.getInstance().removeTypeListener(this);
            }

            @Override public void onError(String error) {
                IncidentManager.getInstance().removeTypeListener(this);
            }
        });
        IncidentManager.getInstance().loadIncidentTypes();
    }
}
