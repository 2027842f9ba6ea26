/*
 * Read-only view of one event passed in the "eventInfo" extra, on the same layout as the incident
 * detail screen. The unit and source are shown by the "name" of their JSON form when they have
 * one, the priority through EventTypeManager's labels and the type by the name of the loaded event
 * type with the event's type id.
 */
package com.taltanix.emergency.ui.event;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.taltanix.emergency.feature.event.EventTypeManager;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.EventInfo;
import com.taltanix.mpublic.bean.EventTypeInfo;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventDetailActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_activity_detail);
        setTitleRes(R.string.emergency_event_detail);
        showDetails(getIntent().getParcelableExtra("eventInfo"));
    }

    private void showDetails(EventInfo info) {
        ((TextView) findViewById(R.id.detail_title)).setText(info.getTitle());
        ((TextView) findViewById(R.id.detail_happened_time)).setText(
                new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(info.getEventTime())));
        ((TextView) findViewById(R.id.detail_address)).setText(info.getAddress());
        ((TextView) findViewById(R.id.detail_unit)).setText(nameOf(info.getUnit()));
        ((TextView) findViewById(R.id.detail_source)).setText(nameOf(info.getSource()));
        if (info.getPriorityID() != null) {
            ((TextView) findViewById(R.id.detail_priority)).setText(
                    EventTypeManager.getInstance().getPriorityText(info.getPriorityID()));
        }
        TextView typeView = findViewById(R.id.detail_type);
        typeView.setText(R.string.emergency_incident_unknown_state);
        for (EventTypeInfo type : EventTypeManager.getInstance().getEventTypes()) {
            if (type.id != null && type.id.equals(info.getEventTypeID())) {
                typeView.setText(type.name);
            }
        }
        ((TextView) findViewById(R.id.detail_eventstate)).setText(stateText(info.getState()));
        ((TextView) findViewById(R.id.detail_details)).setText(info.getDetail());
    }

    /**
     * The "name" of a JSON object, or the text itself when it is not one.
     */
    private static String nameOf(String value) {
        try {
            return new JsonParser().parse(value).getAsJsonObject().get("name").getAsString();
        } catch (Exception e) {
            return value;
        }
    }

    private String stateText(int state) {
        switch (state) {
            case EventInfo.STATE_UNSTART:
                return getString(R.string.task_state_unstart);
            case EventInfo.STATE_PROCESSING:
                return getString(R.string.map_event_status_disposing);
            case EventInfo.STATE_FINISH:
                return getString(R.string.task_state_finish);
            default:
                return getString(R.string.unknown_state);
        }
    }
}
