/*
 * Lists incident types as rows with a radio button, name and description, and marks one row as
 * chosen. setSelectedPosition stores the chosen index, and getView checks only that row's radio.
 * The caller must call notifyDataSetChanged after changing the selection for the marks to refresh.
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

import com.taltanix.mpublic.bean.IncidentTypeInfo;
import com.taltanix.sdk.R;

import java.util.List;

/**
 * 事件类型适配器
 */
public class IncidentTypeAdapter extends BaseAdapter {
    private List<IncidentTypeInfo> types;
    private Context context;
    Activity activity;
    /**
     * No position equals -1, so this value leaves every row unchecked.
     */
    private int selectedPosition = -1; // 选中位置

    public IncidentTypeAdapter(Activity activity, Context context, List<IncidentTypeInfo> types) {
        this.types = types;
        this.context = context;
        this.activity = activity;
    }


    /**
     * 设置选中的position
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;

    }


    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int i) {
        return types.get(i);
    }

    /**
     * Every row reports id 0, so ids do not tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Inflates event_item_type and caches its views in a TypeViewHolder on first use, then fills
     * name and description from the type at position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TypeViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.event_item_type, null);
            viewHolder = new TypeViewHolder();
            viewHolder.radio = (RadioButton) convertView.findViewById(R.id.type_item_radio);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.type_item_name);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.type_item_desc);
            viewHolder.radio.setChecked(false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TypeViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(types.get(position).getName());
        viewHolder.descView.setText(types.get(position).getDesc());
        // Replaces the radio's view id with the row position on every bind, so the id always
        // equals the row currently shown.
        viewHolder.radio.setId(position);
        // The checked state is written on every bind because a recycled row view may still carry
        // the mark of the row it showed before.
        if (position == selectedPosition) {
            viewHolder.radio.setChecked(true);
        } else {
            viewHolder.radio.setChecked(false);
        }
        return convertView;
    }


    public final class TypeViewHolder {
        public RadioButton radio;
        public TextView nameView;
        public TextView descView;

    }
}
