/*
 * Feeds a horizontal list of chosen contacts or groups, showing one avatar and one phone label per
 * item. Items come from setItems and are read by position; the view holder lets a recycled row
 * reuse its lookups so that getView only fills in the data.
 */
package com.taltanix.contact.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.mpublic.bean.GroupOrContaceInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalContactAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GroupOrContaceInfo> items = new ArrayList<>();

    public HorizontalContactAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<GroupOrContaceInfo> items) {
        // Keeps the caller's list itself and does not notify observers, so the caller must call
        // notifyDataSetChanged afterwards for the list to redraw.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ContactViewHolder();
            convertView = inflater.inflate(R.layout.contact_horizontal_list_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_portrait);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        view = convertView;
        GroupOrContaceInfo item = items.get(position);
        // The avatar is loaded from the head picture URL for the item's id, with the default head
        // picture in place until it loads or if it fails.
        DrawableHelper.loadUrlImage(holder.avatar, Api.getApiContacts().getHeadPicUrl(item.id), 0L, R.drawable.head_picture_default);
        holder.phoneText.setText(item.phone);

        return view;
    }

    public GroupOrContaceInfo getItemAt(int position) {
        return items.get(position);
    }


    private static class ContactViewHolder {
        private ImageView avatar;
        private TextView phoneText;
    }
}
