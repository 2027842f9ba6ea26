/*
 * Supplies a grid or list of face icons from a list of ShareTarget objects. Each target's status
 * is a drawable resource id. getView reuses rows through a FaceViewHolder kept as the row's tag.
 * It draws a delete icon, an empty cell or a face, depending on the target's status and name.
 */
package com.taltanix.xmpp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taltanix.sdk.R;
import com.taltanix.xmpp.ui.ShareTarget;

import java.util.List;

/**
 * The Class FaceListAdapter.<p>
 */
public class FaceListAdapter extends BaseAdapter {
    /**
     * Layout Inflater
     */
    private LayoutInflater inflater;
    /**
     * Data
     */
    private List<ShareTarget> faces;
    /**
     * Item Count
     */
    private int count = 0;

    /**
     * Instantiates a new face list adapter.
     *
     * @param context the context
     * @param datas   the datas
     */
    public FaceListAdapter(Context context, List<ShareTarget> datas) {
        inflater = LayoutInflater.from(context);
        faces = datas;
        // The count is taken once here, so getCount keeps the size the list had at construction.
        // Items added later are not shown until a new adapter is made. A null list throws
        // NullPointerException.
        count = datas.size();
    }

    /**
     * Gets the count.
     *
     * @return Item amount
     */
    @Override
    public int getCount() {
        return count;
    }

    /**
     * Gets the item.
     *
     * @return Item
     */
    @Override
    public Object getItem(int position) {
        // Positions run from 0 to count − 1. An index outside the list throws
        // IndexOutOfBoundsException.
        return faces.get(position);
    }

    /**
     * Gets the item id.
     *
     * @param position the position
     * @return Item ID
     */
    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    /**
     * Gets the view.
     *
     * @param position    the position
     * @param convertView the convert view
     * @param parent      the parent
     * @return View
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The target is read before the view is made. This lookup runs for every bind, new or
        // recycled.
        ShareTarget target = faces.get(position);
        FaceViewHolder holder;
        if (convertView == null) {
            holder = new FaceViewHolder();

            convertView = inflater.inflate(R.layout.xmpp_item_face, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_iv_face);

            convertView.setTag(holder);
        } else {
            holder = (FaceViewHolder) convertView.getTag();
        }

        // 设置Face
        if (target.getStatus() == R.drawable.face_del_icon) {
            convertView.setBackgroundDrawable(null);
            holder.icon.setImageResource(target.getStatus());
        } else if (TextUtils.isEmpty(target.getName())) {
            convertView.setBackgroundDrawable(null);
            holder.icon.setImageDrawable(null);
        } else {
            holder.icon.setTag(target);
            holder.icon.setImageResource(target.getStatus());
        }
        return convertView;
    }

    /**
     * The Class FaceViewHolder.<p>
     */
    class FaceViewHolder {
        public ImageView icon;
    }
}
