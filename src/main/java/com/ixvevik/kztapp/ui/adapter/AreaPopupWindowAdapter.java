/*
 * Lists place entries in a popup as single-label rows, and one adapter serves four levels of
 * place. The type string given to setData picks which AreaInfo name field each row shows. setData
 * also sets the label colour for all rows, replacing the blue default from the constructor, and
 * then redraws the whole list. Row taps are passed by position to the listener registered through
 * setOnItemClickListener.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.AreaInfo;

import java.util.List;

public class AreaPopupWindowAdapter extends RecyclerView.Adapter<AreaPopupWindowAdapter.AreaViewHolder> {

    private List<AreaInfo> areas;
    /**
     * Starts as the blue colour resource, and each setData call overwrites it.
     */
    private int textColor;
    /**
     * Chooses the name field shown per row: "area", "community", "street" or "village".
     */
    private String type;

    public AreaPopupWindowAdapter(Context context) {
        this.textColor = context.getResources().getColor(R.color.blue);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<AreaInfo> areaInfos, String type, int textColor) {
        this.areas = areaInfos;
        this.type = type;
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return areas == null ? 0 : areas.size();
    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_popup_window, parent, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
        // equals is called on the literal, so a null type matches no branch instead of throwing.
        // With any other value no branch sets the label text.
        if ("area".equals(type)) {
            holder.label.setText(areas.get(position).getAreaName());
        } else if ("community".equals(type)) {
            holder.label.setText(areas.get(position).getCommunityName());
        } else if ("street".equals(type)) {
            holder.label.setText(areas.get(position).getStreetName());
        } else if ("village".equals(type)) {
            holder.label.setText(areas.get(position).getXQMC());
        }
        holder.label.setTextColor(textColor);
        // Each bind installs a new click listener on the row container, replacing the one from the
        // row's previous use.
        holder.container.setOnClickListener(view -> {
            listener.onItemClick(position);
        });
    }

    static class AreaViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView label;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_popup_linear);
            label = itemView.findViewById(R.id.item_popup_label);
        }
    }

    /**
     * Receives the tapped row's position from every row click.
     */
    private ItemClickListener listener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
