/*
 * Binds CtpEvent items into rows of the event map layer list. The adapter is created over its own
 * events list, and replaceEvents refills that list in place, so the object handed to setNewData
 * stays the one on screen. convert passes each row to bindEvent, which fills in the name, a
 * colored level badge, the category, a colored status, the address, the type name and a date.
 */
package com.taltanix.map.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.map.feature.bean.CtpEvent;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CtpEventMapLayerListAdapter extends BaseQuickAdapter<CtpEvent, BaseViewHolder> {

    /**
     * Given to setNewData in the constructor; replaceEvents changes its contents instead of
     * assigning a new list, so the adapter keeps displaying this same object.
     */
    private List<CtpEvent> events = new ArrayList<>();

    public CtpEventMapLayerListAdapter() {
        //绑定视图
        super(R.layout.map_layer_ctp_event_adapter);
        setNewData(events);
    }

    protected void bindEvent(@NonNull BaseViewHolder helper, CtpEvent event) {

        helper.setText(R.id.tv_name, event.getName());
        // Bold is set on the TextView's own paint and is set again on every bind, so recycled rows
        // stay bold too.
        TextPaint textPaint = ((TextView) helper.getView(R.id.tv_name)).getPaint();
        textPaint.setFakeBoldText(true);

        int level = event.getLevel();
        // A new rounded drawable is made on each bind, so a badge color never carries over from an
        // earlier item in a recycled row.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(5);

        // Levels 1 to 4 each get a Roman numeral and their own color; any other value, such as 0
        // or 5, falls to the grey unrated label.
        switch (level) {
            case 1:
                drawable.setColor(Color.parseColor("#C62828"));
                helper.setText(R.id.tv_event_level, "Ⅰ");
                break;
            case 2:
                drawable.setColor(Color.parseColor("#F57F17"));
                helper.setText(R.id.tv_event_level, "Ⅱ");
                break;
            case 3:
                drawable.setColor(Color.parseColor("#FBC02D"));
                helper.setText(R.id.tv_event_level, "Ⅲ");
                break;
            case 4:
                drawable.setColor(Color.parseColor("#2196F3"));
                helper.setText(R.id.tv_event_level, "Ⅳ");
                break;
            default:
                drawable.setColor(Color.parseColor("#9E9E9E"));
                helper.setText(R.id.tv_event_level, Utils.getApp().getString(R.string.map_event_level_unrated));
                break;
        }

        ((TextView) helper.getView(R.id.tv_event_level)).setBackground(drawable);

        //set category text
        switch (event.getCategory()) {
            // Unlisted categories show the topics label, so they look the same as TOPICS; a null
            // category throws NullPointerException, because the switch is on a String.
            case "RISK":
                helper.setText(R.id.tv_category, Utils.getApp().getString(R.string.map_event_category_risk));
                break;
            case "TOPICS":
                helper.setText(R.id.tv_category, Utils.getApp().getString(R.string.map_event_category_topics));
                break;
            case "WARNING":
                helper.setText(R.id.tv_category, Utils.getApp().getString(R.string.map_event_category_warning));
                break;
            case "RECEIVE":
                helper.setText(R.id.tv_category, Utils.getApp().getString(R.string.map_event_category_receive));
                break;
            default:
                helper.setText(R.id.tv_category, Utils.getApp().getString(R.string.map_event_category_topics));
                break;
        }

        //set status text and color
        switch (event.getEventStatus()) {
            // AUDITED and AUDITING share the same green; any status not listed here, null aside,
            // shows the unhandled label in red.
            case "AUDITED":
                helper.setText(R.id.tv_event_status, Utils.getApp().getString(R.string.map_event_status_audited));
                helper.setTextColor(R.id.tv_event_status, Color.parseColor("#4CAF50"));
                break;
            case "AUDITING":
                helper.setText(R.id.tv_event_status, Utils.getApp().getString(R.string.map_event_status_auditing));
                helper.setTextColor(R.id.tv_event_status, Color.parseColor("#4CAF50"));
                break;
            case "ARCHIVED":
                helper.setText(R.id.tv_event_status, Utils.getApp().getString(R.string.map_event_status_archived));
                helper.setTextColor(R.id.tv_event_status, Color.parseColor("#494949"));
                break;
            case "DISPOSING":
                helper.setText(R.id.tv_event_status, Utils.getApp().getString(R.string.map_event_status_disposing));
                helper.setTextColor(R.id.tv_event_status, Color.parseColor("#F57F17"));
                break;
            case "ENDED":
                helper.setText(R.id.tv_event_status, Utils.getApp().getString(R.string.map_event_status_ended));
                helper.setTextColor(R.id.tv_event_status, Color.parseColor("#9E9E9E"));
                break;
            case "REJECTED":
                helper.setText(R.id.tv_event_status, Utils.getApp().getString(R.string.map_event_status_rejected));
                helper.setTextColor(R.id.tv_event_status, Color.parseColor("#EF1000"));
                break;
            default:
                helper.setText(R.id.tv_event_status, Utils.getApp().getString(R.string.map_event_status_unhandled));
                helper.setTextColor(R.id.tv_event_status, Color.parseColor("#F44336"));
                break;
        }

        //设置地址
        helper.setText(R.id.tv_address, event.getAddr());
        //事件类型
        helper.setText(R.id.tv_event_type, event.getEventTypeObj().getName());
        //event time format
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        // Only the year, month and day are shown, with the month and day zero-padded, in the
        // device's default locale and time zone.
        helper.setText(R.id.tv_event_time, formatter.format(event.getEventTime()));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CtpEvent item) {
        bindEvent(helper, item);
    }

    /**
     * Clears the current rows and copies the given items, so later changes to the caller's list
     * are not seen; a null argument throws from addAll after the old rows are already cleared.
     */
    public void replaceEvents(List<CtpEvent> events) {
        this.events.clear();
        this.events.addAll(events);
        notifyDataSetChanged();
    }
}
