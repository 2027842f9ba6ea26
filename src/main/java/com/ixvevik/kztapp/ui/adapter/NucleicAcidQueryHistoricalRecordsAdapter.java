/*
 * Shows nucleic-acid query records in a RecyclerView, one row per record, once setRecords supplies
 * a list and triggers a full refresh. Each row shows the getXM and getHSCYSJ values as given,
 * colors the result text by its value, and masks the getSFZH value shown in the ID card view.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.NucleicAcidQueryInfo;

import java.util.List;

/**
 * 核酸查询历史记录Adapter
 */
public class NucleicAcidQueryHistoricalRecordsAdapter
        extends RecyclerView.Adapter<NucleicAcidQueryHistoricalRecordsAdapter.RecordHolder> {

    private List<NucleicAcidQueryInfo> records;

    @Override
    @NonNull
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nucleic_acid_query, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        NucleicAcidQueryInfo record = records.get(position);

        holder.nameView.setText(record.getXM());
        holder.resultView.setText(record.getHSJCJG());
        // Only the exact strings 阴性 and 已采样 get #FF48AD6E; any other result, including an empty
        // one, gets #C41A44.
        if (!record.getHSJCJG().equals("阴性") && !record.getHSJCJG().equals("已采样")) {
            holder.resultView.setTextColor(Color.parseColor("#C41A44"));
        } else {
            holder.resultView.setTextColor(Color.parseColor("#FF48AD6E"));
        }
        String idCard;
        // TextUtils.isEmpty treats both null and empty as blank, leaving the field empty.
        if (TextUtils.isEmpty(record.getSFZH())) {
            idCard = "";
        } else {
            // Keeps the first 3 and last 2 characters around 13 fixed asterisks whatever the
            // length, so an 18-character value still shows as 3 + 13 + 2 = 18 characters.
            idCard = record.getSFZH().substring(0, 3) + "*************"
                    + record.getSFZH().substring(record.getSFZH().length() - 2);
        }
        holder.idCardView.setText(idCard);
        holder.dateView.setText(record.getHSCYSJ());
    }

    /**
     * 为此Adapter设置历史记录
     *
     * @param records 历史记录
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setRecords(List<NucleicAcidQueryInfo> records) {
        // The list is kept by reference and every row is rebound, since no per-item diff is
        // computed.
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Until setRecords runs the list is null and the adapter shows no rows.
        return records == null ? 0 : records.size();
    }

    /**
     * 核酸查询历史记录的ViewHolder
     */
    static class RecordHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView resultView;
        TextView idCardView;
        TextView dateView;

        public RecordHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.history_record_name);
            resultView = itemView.findViewById(R.id.history_record_nucleic_acid_result);
            idCardView = itemView.findViewById(R.id.history_record_id_card);
            dateView = itemView.findViewById(R.id.history_record_nucleic_acid_sample_date);
        }
    }
}
