/*
 * Binds a list of incident records into row views that show name, priority badge, time, unit,
 * type, address and a status-coloured background. setIncidents swaps the backing list, and getView
 * reads it for each row. Priority labels and the incident-type list come from the IncidentManager
 * singleton. When that type list is still empty, getView starts a load whose callback calls
 * notifyDataSetChanged, so the rows bind again with type names. The static helpers
 * formatRelativeDate, isToday and timeToMillis turn timestamps into day-relative labels, and
 * RelatedEventAdapter also calls them.
 */
package com.taltanix.emergency.ui.incident.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.taltanix.emergency.feature.incident.IncidentManager;
import com.taltanix.emergency.feature.incident.IncidentTypeListener;
import com.taltanix.mpublic.bean.IncidentInfo;
import com.taltanix.mpublic.bean.IncidentTypeInfo;
import com.taltanix.sdk.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventListAdapter extends BaseAdapter {
    private static final Logger LOGGER = LoggerFactory.getLogger(EventListAdapter.class.getName());
    /**
     * Starts empty, so getCount returns 0 until setIncidents is first called; setIncidents
     * replaces this reference rather than copying into it.
     */
    private List<IncidentInfo> incidents = new ArrayList<>();
    /**
     * Read again from IncidentManager on every getView call; it is a field only so the type lookup
     * loop can use it.
     */
    private List<IncidentTypeInfo> incidentTypes = new ArrayList<>();
    private Context context;

    public EventListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Maps a level string to the badge background: "1" gives the first-degree shape, "2" the
     * second, "3" the third, "4" the fourth, and anything else the undefined shape. The first
     * switch works on String.hashCode, which for a one-character string equals its character code
     * (49 for "1"), and equals() confirms the match. The index i is then turned into a drawable by
     * the second switch. drawableName must not be null, because hashCode is called on it directly.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private Drawable getDegreeDrawable(String drawableName) {
        int i = -1;
        switch (drawableName.hashCode()) {
            case 49:
                if (drawableName.equals("1")) {
                    i = 3;
                    break;
                }
                break;
            case 50:
                if (drawableName.equals("2")) {
                    i = 2;
                    break;
                }
                break;
            case 51:
                if (drawableName.equals("3")) {
                    i = 1;
                    break;
                }
                break;
            case 52:
                if (drawableName.equals("4")) {
                    i = 0;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                return context.getResources().getDrawable(R.drawable.emergency_event_fourth_degree_shape);
            case 1:
                return context.getResources().getDrawable(R.drawable.emergency_event_third_degree_shape);
            case 2:
                return context.getResources().getDrawable(R.drawable.emergency_event_second_degree_shape);
            case 3:
                return context.getResources().getDrawable(R.drawable.emergency_event_first_degree_shape);
            default:
                return context.getResources().getDrawable(R.drawable.emergency_event_undifine_degree_shape);
        }
    }

    /**
     * 更新数据
     */
    public void setIncidents(List<IncidentInfo> incidents) {
        this.incidents = incidents;
    }

    @Override
    public int getCount() {
        return incidents.size();
    }

    @Override
    public Object getItem(int i) {
        return incidents.get(i);
    }

    /**
     * The id is the position, not anything taken from the incident.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses convertView when one is given. Otherwise it inflates event_item_view and keeps the
     * child views in an EventViewHolder through setTag, so later binds of a recycled row read them
     * from getTag instead of searching again. Every field is then set from the incident at
     * position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.event_item_view, null);
            viewHolder = new EventListAdapter.EventViewHolder();

            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_event_title);
            viewHolder.priorityView = (TextView) convertView.findViewById(R.id.item_event_priority);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.item_event_type);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.item_event_time);
            viewHolder.unitView = (TextView) convertView.findViewById(R.id.item_event_unit);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.item_event_status);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.item_event_address);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EventListAdapter.EventViewHolder) convertView.getTag();
        }

        IncidentInfo incidentInfo = incidents.get(position);
        viewHolder.titleView.setText(incidentInfo.getName());
        String priority = IncidentManager.getInstance().getPriorityTabLabel(incidentInfo.getLevel());
        viewHolder.priorityView.setText(priority);
        viewHolder.priorityView.setBackground(getDegreeDrawable(incidentInfo.getLevel()));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // An event time of 0 means unset, so the creation time is shown instead.
        Long time = incidentInfo.getEventTime();
        if (time == 0) {
            time = incidentInfo.getEventCreateTime();
        }
        Date date = new Date(time);
        viewHolder.timeView.setText(sdf.format(date));
        // The unit field is expected to hold a JSON object with a "name" member. If it is not
        // JSON, is not an object, lacks "name" or is null, the catch shows the raw unit string
        // instead.
        try {
            JsonElement element = new JsonParser().parse(incidentInfo.getUnit());
            JsonObject object = element.getAsJsonObject();
            viewHolder.unitView.setText(object.get("name").getAsString());
        } catch (Exception e) {
            LOGGER.error("event unit parse failed, the event unit = {}, exception = {}", incidentInfo.getUnit(), e);
            viewHolder.unitView.setText(incidentInfo.getUnit());
        }
        /* type更新 */
        this.incidentTypes = IncidentManager.getInstance().getIncidentTypes();
        if (incidentTypes.size() == 0) {
            loadIncidentTypes();
        } else {
            // The unknown label is set first so that an incident whose type id matches no entry
            // still gets text. Each match overwrites it, so with duplicate ids the last match
            // wins.
            viewHolder.typeView.setText(StringUtils.getString(R.string.emergency_incident_unknown_state));
            for (IncidentTypeInfo typeInfo : incidentTypes) {
                if (typeInfo.getId().equals(incidentInfo.getTypeId())) {
                    viewHolder.typeView.setText(typeInfo.getName());
                }
            }
        }
        String address = incidentInfo.getAddr();
        viewHolder.addressView.setText(TextUtils.isEmpty(address) ? "" : address);

        // Status codes 0, 4, 5 and 6 each set the row background, status text, colour, leading
        // icon and badge. Codes 5 and 6 share the finish styling and differ only in text. Any
        // other code leaves these views as they were last set on this row view.
        switch (incidentInfo.getEventStatus()) {
            case 0:
                convertView.setBackground(context.getDrawable(R.drawable.event_item_unstart_bg));
                viewHolder.statusView.setText(context.getString(R.string.emergency_incident_status_0));
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.status_unstart));
                // setCompoundDrawables draws at the drawable's own bounds, so they are set to its
                // intrinsic size first. The variable declared here is also in scope in the later
                // cases, which reassign it.
                Drawable drawable = context.getDrawable(R.drawable.event_icon_status_unstart);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                viewHolder.statusView.setCompoundDrawables(drawable, null, null, null);
                viewHolder.statusView.setBackground(context.getDrawable(R.drawable.event_status_unstart_bg_shape));
                break;
            case 4:
                convertView.setBackground(context.getDrawable(R.drawable.event_item_processing_bg));
                viewHolder.statusView.setText(context.getResources().getString(R.string.emergency_incident_status_4));
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.status_processing));
                drawable = context.getDrawable(R.drawable.event_icon_status_processing);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                viewHolder.statusView.setCompoundDrawables(drawable, null, null, null);
                viewHolder.statusView.setBackground(context.getDrawable(R.drawable.event_status_processing_bg_shape));
                break;
            case 5:
                convertView.setBackground(context.getDrawable(R.drawable.event_item_finish_bg));
                viewHolder.statusView.setText(context.getResources().getString(R.string.emergency_incident_status_5));
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.status_finish));
                drawable = context.getDrawable(R.drawable.event_icon_status_finish);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                viewHolder.statusView.setCompoundDrawables(drawable, null, null, null);
                viewHolder.statusView.setBackground(context.getDrawable(R.drawable.event_status_finish_bg_shape));
                break;
            case 6:
                convertView.setBackground(context.getDrawable(R.drawable.event_item_finish_bg));
                viewHolder.statusView.setText(context.getResources().getString(R.string.emergency_incident_status_6));
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.status_finish));
                drawable = context.getDrawable(R.drawable.event_icon_status_finish);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                viewHolder.statusView.setCompoundDrawables(drawable, null, null, null);
                viewHolder.statusView.setBackground(context.getDrawable(R.drawable.event_status_finish_bg_shape));
                break;
        }
        return convertView;
    }

    /**
     * Registers a one-shot listener that removes itself on success or error, then asks the manager
     * to load. On success, notifyDataSetChanged makes getView run again and read the filled type
     * list. Each call registers its own listener.
     */
    private void loadIncidentTypes() {
        IncidentManager.getInstance().addTypeListener(new IncidentTypeListener() {
            @Override
            public void onLoaded(List<IncidentTypeInfo> typeInfos) {
                notifyDataSetChanged();
                IncidentManager.getInstance().removeTypeListener(this);
            }

            @Override
            public void onError(String message) {
                IncidentManager.getInstance().removeTypeListener(this);
            }
        });
        IncidentManager.getInstance().loadIncidentTypes();
    }

    /**
     * Takes a "yyyy-MM-dd HH:mm:ss" string. It returns the time part "HH:mm:ss" if the day is
     * after yesterday, the literal 昨天 (yesterday) if it falls on yesterday, or "yyyy-MM-dd" if
     * earlier. It returns null when dateStr cannot be parsed.
     */
    public static String formatRelativeDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat sdf_format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        String temp = sdf.format(calendar.getTime());
        String dateFormat = null;
        String currentDate = null;
        try {
            Date date = sdf.parse(temp);
            String time = sdf_time.format(date);
            long beforeMS = timeToMillis(time);
            // Subtracting a timestamp's time of day leaves that day's midnight. So zoneMS is
            // yesterday's midnight, currentZoon is the input's midnight, and comparing them
            // compares calendar days; an input at 13:05:10 has 47110000 ms removed.
            long zoneMS = date.getTime() - beforeMS;
            Date beforeDate = sdf.parse(dateStr);
            String beforeTime = sdf_time.format(beforeDate);
            currentDate = sdf_format.format(beforeDate);
            long afterMS = timeToMillis(beforeTime);
            long currentZoon = beforeDate.getTime() - afterMS;
            if (zoneMS == currentZoon) {
                dateFormat = "昨天";
            }
            if (zoneMS > currentZoon) {
                dateFormat = currentDate;
            }
            if (zoneMS < currentZoon) {
                dateFormat = beforeTime;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormat;
    }

    /**
     * Compares the yyyy-MM-dd renderings of when and of now in the default time zone, so it is
     * true for any moment on the current calendar day.
     */
    public static boolean isToday(long when) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        String day = dayFormat.format(new Date(when));
        String today = dayFormat.format(new Date());
        return day.equals(today);
    }

    /**
     * Converts "HH:mm:ss" to milliseconds since midnight; for example "13:05:10" gives (46800 +
     * 300 + 10) * 1000 = 47110000. The string needs three colon-separated integer parts, or
     * parseInt or the array index throws.
     */
    private static long timeToMillis(String time) {
        String[] strings = time.split(":");
        long hour = Integer.parseInt(strings[0]) * 60 * 60;
        long minute = Integer.parseInt(strings[1]) * 60;
        long second = Integer.parseInt(strings[2]);
        return (hour + minute + second) * 1000;
    }

    /**
     * 布局控件缓存类
     */
    public final class EventViewHolder {
        /**
         * Filled once per inflated row and reused through the row's tag.
         */
        TextView titleView;
        TextView priorityView;
        TextView typeView;
        TextView timeView;
        TextView unitView;
        TextView statusView;
        TextView addressView;
    }
}
