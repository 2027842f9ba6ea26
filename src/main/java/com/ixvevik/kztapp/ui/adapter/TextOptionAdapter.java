/*
 * Backs a ListView or similar widget with a fixed array of text options, styling one row as
 * selected. getView recycles rows through a cached holder and picks a highlighted or normal look
 * by comparing each position with selectedIndex, which callers set and then refresh.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.kztapp.R;

public class TextOptionAdapter extends BaseAdapter {
    private final String[] items;
    // 当前选中项的索引
    public int selectedIndex = 0;
    private final Context context;

    public TextOptionAdapter(Context context, String[] items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null items array would throw here, so the constructor needs a non-null array.
        return items.length;
    }

    @Override
    public String getItem(int position) {
        // Positions outside 0 to length-1 throw ArrayIndexOutOfBoundsException.
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across reordering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextOptionViewHolder viewHolder ;
        // A recycled convertView already has its holder in the tag, which skips findViewById.
        if (convertView == null) {
            // 创建新的View
            convertView =  LayoutInflater.from(context).inflate(R.layout.layout_text_option, parent, false);
            viewHolder = new TextOptionViewHolder();
            viewHolder.label = convertView.findViewById(R.id.tv_item_TextOption_label);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (TextOptionViewHolder)convertView.getTag();
        }
        viewHolder.label.setText(items[position]);
        // Both branches set background and colour so a recycled row never keeps the previous row's
        // selected look; with the default 0 the first item is highlighted.
        if(selectedIndex == position){
            viewHolder.label.setBackgroundResource(R.drawable.bg_text_option_selected);
            viewHolder.label.setTextColor(Color.parseColor("#FF3759BE"));
        }else{
            viewHolder.label.setBackgroundResource(R.drawable.bg_text_option_normal);
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.color_FF1A1A1A) );
        }
        return convertView;
    }

    /**
     * Caches the label view for one row so it is looked up only once per inflated view.
     */
    public static class TextOptionViewHolder {
        private TextView label;

    }
}
