/*
 * Lists one person's sampling registrations: collection point and collection time per row.
 * Tapping a row's detail opens PersonnelInfoDetailActivity with that record under "bean".
 */
package com.ixvevik.kztapp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.HscydjInfo;
import com.ixvevik.kztapp.ui.activity.nucleic.PersonnelInfoDetailActivity;

import java.util.List;

public class PersonnelInfoIdCardAdapter extends RecyclerView.Adapter<PersonnelInfoIdCardAdapter.ViewHolder> {
    private final Context context;
    private List<HscydjInfo> items;

    public PersonnelInfoIdCardAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<HscydjInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personnel_info_id_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HscydjInfo info = items.get(position);
        holder.pointView.setText(TextUtils.isEmpty(info.getCollectPoint()) ? "--" : info.getCollectPoint());
        holder.timeView.setText(TextUtils.isEmpty(info.getCreatedTime()) ? "--" : info.getCreatedTime());
        holder.detailView.setOnClickListener(v -> context.startActivity(
                new Intent(context, PersonnelInfoDetailActivity.class).putExtra("bean", info)));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView pointView;
        final TextView timeView;
        final TextView detailView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            pointView = itemView.findViewById(R.id.item_personnel_info_id_card_tv_point);
            timeView = itemView.findViewById(R.id.item_personnel_info_id_card_tv_time);
            detailView = itemView.findViewById(R.id.item_personnel_info_id_card_tv_detail);
        }
    }
}
