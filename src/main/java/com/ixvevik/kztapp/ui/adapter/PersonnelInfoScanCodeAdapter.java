/*
 * Lists the people registered on one sampling tube: name, address and registration time per row.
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

public class PersonnelInfoScanCodeAdapter extends RecyclerView.Adapter<PersonnelInfoScanCodeAdapter.ViewHolder> {
    private final Context context;
    private List<HscydjInfo> items;

    public PersonnelInfoScanCodeAdapter(Context context) {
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personnel_info_scan_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HscydjInfo info = items.get(position);
        holder.nameView.setText(info.getUserName());
        holder.addressView.setText(TextUtils.isEmpty(info.getAddress()) ? "--" : info.getAddress());
        holder.timeView.setText(TextUtils.isEmpty(info.getCreatedTime()) ? "--" : info.getCreatedTime());
        holder.detailView.setOnClickListener(v -> context.startActivity(
                new Intent(context, PersonnelInfoDetailActivity.class).putExtra("bean", info)));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView addressView;
        final TextView timeView;
        final TextView detailView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_personnel_info_scan_code_tv_name);
            addressView = itemView.findViewById(R.id.item_personnel_info_scan_code_tv_address);
            timeView = itemView.findViewById(R.id.item_personnel_info_scan_code_tv_time);
            detailView = itemView.findViewById(R.id.item_personnel_info_scan_code_tv_detail);
        }
    }
}
