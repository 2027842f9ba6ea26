/*
 * Binds a list of EventInfo to rows that each show a radio button, title, detail and a time/day
 * pair, with at most one row checked. The caller chooses the checked row through
 * setSelectedPosition, and getView checks only the row whose position equals it. Rows are recycled
 * through a ViewHolder kept in each view's tag, so every call rewrites all fields of the row.
 */
package com.taltanix.emergency.ui.event.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taltanix.emergency.ui.incident.adapter.EventListAdapter;
import com.taltanix.mpublic.bean.EventInfo;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RelateEventAdapter extends BaseAdapter {

    private Context context;
    private List<EventInfo> events;
    /**
     * -1 matches no position, so no row is checked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    Activity activity;

    public RelateEventAdapter(Activity activity, Context context, List<EventInfo> events) {
        this.context = context;
        this.events = events;
        this.activity = activity;
    }

    /**
     * This does not redraw anything; the caller must also call notifyDataSetChanged for the new
     * check to appear.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(null == convertView){
            // With a null root, the parent's layout params are not applied to the inflated row.
            convertView = LayoutInflater.from(context).inflate(R.layout.event_item_relate, null);
            viewHolder = new ViewHolder();
            viewHolder.radio = convertView.findViewById(R.id.relate_item_radio);
            viewHolder.title = convertView.findViewById(R.id.relate_item_title);
            viewHolder.detail = convertView.findViewById(R.id.relate_item_detail);
            viewHolder.time = convertView.findViewById(R.id.relate_item_time);
            viewHolder.day = convertView.findViewById(R.id.relate_item_day);
            viewHolder.radio.setChecked(false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(events.get(position).getTitle());
        viewHolder.detail.setText(events.get(position).getDetail());
        long eventTime = events.get(position).getEventTime();
        // The full timestamp string is passed to EventListAdapter.formatRelativeDate for the day
        // label; the HH:mm:ss form is used only for rows that are not from today.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(eventTime);
        String result = sf.format(date);
        String formatDisplayDate = EventListAdapter.formatRelativeDate(result);
        // For today's events the time label is blanked and only the day label is filled; for an
        // event at 14:05:09 on an earlier day, the time label reads "14:05:09".
        if(EventListAdapter.isToday(eventTime)){
            viewHolder.time.setText("");
            viewHolder.day.setText(formatDisplayDate);
        } else {
            viewHolder.time.setText(timeFormat.format(date));
            viewHolder.day.setText(formatDisplayDate);
        }
        // The radio's id is reset to the row's position on every bind, so a recycled view's id
        // follows the row it currently shows.
        viewHolder.radio.setId(position);
        // Both branches set the check explicitly, because a recycled view may still carry the
        // previous row's checked state.
        if (position == selectedPosition) {
            viewHolder.radio.setChecked(true);
        } else {
            viewHolder.radio.setChecked(false);
        }
        return convertView;
    }

    public final class ViewHolder{
        public TextView title;
        private TextView detail;
        private TextView time;
        private TextView day;
        public RadioButton radio;
    }
}
