/*
 * Shows a grid of tiles, each pairing a title from titles with the icon at the same index in
 * iconIds. Each tile's clicks go to a HomeClickListener, which reads back this adapter's titles,
 * context and connecting flag. Callers supply all of these through setData, which also triggers a
 * full redraw. Until then titles is empty, so no row is bound and the still-null context is never
 * touched.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevik.kztapp.R;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    List<String> titles = new ArrayList<>();
    /**
     * Read in step with titles, so it must hold at least titles.size() entries: with four titles
     * and three icons, binding row 3 throws ArrayIndexOutOfBoundsException.
     */
    private int[] iconIds = new int[]{};

    @Override
    public int getItemCount() {
        return titles.size();
    }

    Context context;
    // When set, the separators stay hidden and only the "顺丰" item opens a page.
    boolean connecting;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder) viewHolder;
            holder.title.setText(titles.get(i));
            // The separators are only ever switched to visible here, so in connecting mode they
            // keep whatever visibility the item_home_grid layout gives them.
            if (!connecting) {
                holder.separator1.setVisibility(View.VISIBLE);
                holder.separator2.setVisibility(View.VISIBLE);
                holder.separator3.setVisibility(View.VISIBLE);
                holder.title.setText(titles.get(i));
            }
            holder.icon.setImageDrawable(context.getResources().getDrawable(iconIds[i]));
            // A new listener is made on every bind and fixes i as it is now; the title it acts on
            // is looked up in the adapter's list only when the tap happens.
            holder.container.setOnClickListener(new HomeClickListener(this, i));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView;
        convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_grid, viewGroup, false);
        return new ItemHolder(convertView);
    }


    /**
     * Keeps the caller's list and array by reference, so later changes the caller makes to them
     * appear on the next bind.
     */
    public void setData(Context context, List<String> titles, int[] iconIds, boolean connecting) {
        this.context = context;
        this.titles = titles;
        this.iconIds = iconIds;
        this.connecting = connecting;
        notifyDataSetChanged();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView icon;
        private final LinearLayout container;
        private final View separator1;
        private final View separator2;
        private final View separator3;

        public ItemHolder(View convertView) {
            super(convertView);
            container = convertView.findViewById(R.id.llHomeGrid);
            icon = convertView.findViewById(R.id.ivHomeGrid);
            title = convertView.findViewById(R.id.tvHomeGrid);
            separator1 = convertView.findViewById(R.id.separator1);
            separator2 = convertView.findViewById(R.id.separator2);
            separator3 = convertView.findViewById(R.id.separator3);
        }
    }
}
