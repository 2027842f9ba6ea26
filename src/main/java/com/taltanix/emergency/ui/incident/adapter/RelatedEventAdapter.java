/*
 * Shows incidents that can be linked as radio rows with title, description and a time label, and
 * lets one row be marked as chosen. setEvents supplies the list and must run before the list view
 * calls getCount, since events starts null. getView builds the time label with
 * EventListAdapter.formatRelativeDate and isToday. setSelectedPosition stores the chosen index,
 * and the caller refreshes the list.
 */
package com.taltanix.emergency.ui.incident.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taltanix.mpublic.bean.IncidentInfo;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 联动事件适配器
 */
public class RelatedEventAdapter extends BaseAdapter {
    private List<IncidentInfo> events;
    private Context context;
    Activity activity;
    // 选中位置
    private int selectedPosition = -1;


    public RelatedEventAdapter(Activity activity, Context context) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Replaces the reference without notifying, so the caller triggers the refresh.
     */
    public void setEvents(List<IncidentInfo> events) {
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int i) {
        return events.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        RelatedViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.event_item_relate, null);
            viewHolder = new RelatedViewHolder();
            viewHolder.radio = convertView.findViewById(R.id.relate_item_radio);
            viewHolder.titleView = convertView.findViewById(R.id.relate_item_title);
            viewHolder.detailView = convertView.findViewById(R.id.relate_item_detail);
            viewHolder.timeView = convertView.findViewById(R.id.relate_item_time);
            viewHolder.dayView = convertView.findViewById(R.id.relate_item_day);
            viewHolder.radio.setChecked(false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RelatedViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(events.get(position).getName());
        viewHolder.detailView.setText(events.get(position).getDesc());
        long timeMils = events.get(position).getEventTime();

        IncidentInfo info = events.get(position);

        // An event time of 0 means unset, so the creation time is used instead.
        if (timeMils == 0) {
            timeMils = info.getEventCreateTime();
        }

        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

        Date date = new Date(timeMils);
        // formatRelativeDate gives the time of day for today or later, 昨天 for yesterday and the
        // date for earlier days. For today the separate time view is hidden and dayView alone
        // shows the time. Otherwise dayView shows the day label and timeView adds HH:mm:ss.
        String formatDate = EventListAdapter.formatRelativeDate(dateTimeFormat.format(date));
        boolean isToday = EventListAdapter.isToday(timeMils);
        if (isToday) {
            viewHolder.timeView.setText("");
            viewHolder.timeView.setVisibility(View.GONE);
            viewHolder.dayView.setText(formatDate);
        } else {

            viewHolder.timeView.setText(timeFormat.format(date));
            viewHolder.timeView.setVisibility(View.VISIBLE);
            viewHolder.dayView.setText(formatDate);
        }
        // The radio id becomes the row position, and the checked state is rewritten because row
        // views are recycled.
        viewHolder.radio.setId(position);
        if (position == selectedPosition) {
            viewHolder.radio.setChecked(true);
        } else {
            viewHolder.radio.setChecked(false);
        }
        return convertView;
    }

    /**
     * 设置选中的position
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    /**
     * Views looked up once per inflated row and reused through the row's tag.
     */
    public final class RelatedViewHolder {
        public RadioButton radio;
        public TextView titleView;
        private TextView detailView;
        private TextView timeView;
        private TextView dayView;

    }
}
