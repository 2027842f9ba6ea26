/*
 * Shows a numbered list of sample tube records in a RecyclerView, one item_tube_info row per
 * PersonnelInfoScanCodeInfo. The caller builds the adapter with a Context and then passes records
 * to setItems, which swaps the list reference and redraws every row. Until then the list is null
 * and the adapter reports no rows. Each bound row fills six TextViews that ButterKnife injects
 * into ViewHolder, and empty optional fields show "--".
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.PersonnelInfoScanCodeInfo;

import java.util.List;

public class AcquisitionTubeInfoAdapter extends RecyclerView.Adapter<AcquisitionTubeInfoAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so later changes to the caller's list only show after another
     * setItems or notify call.
     */
    private List<PersonnelInfoScanCodeInfo> items;

    public AcquisitionTubeInfoAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PersonnelInfoScanCodeInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, which is the state before the first setItems, counts as zero rows, so
        // onBindViewHolder is never asked for an item.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tube_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PersonnelInfoScanCodeInfo info = items.get(position);
        // This column shows the 1-based display position, not an id from the record: position 0
        // shows "1".
        holder.tv_id.setText(String.valueOf(position + 1));
        // Unlike the fields below, the tube code gets no "--" placeholder, so an empty code leaves
        // the cell blank.
        holder.tv_sampling_tube_num.setText(info.getTubeCode());
        holder.tv_sampling_time.setText(TextUtils.isEmpty(info.getCollectTime()) ? "--" : info.getCollectTime());
        holder.tv_sampling_point.setText(TextUtils.isEmpty(info.getCollectPoint()) ? "--" : info.getCollectPoint());
        holder.tv_community.setText(TextUtils.isEmpty(info.getCommunityName()) ? "--" : info.getCommunityName());
        holder.tv_packing_time.setText(TextUtils.isEmpty(info.getPackTime()) ? "--" : info.getPackTime());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_id)
        TextView tv_id;
        @BindView(R.id.tv_sampling_tube_num)
        TextView tv_sampling_tube_num;
        @BindView(R.id.tv_sampling_time)
        TextView tv_sampling_time;
        @BindView(R.id.tv_sampling_point)
        TextView tv_sampling_point;
        @BindView(R.id.tv_community)
        TextView tv_community;
        @BindView(R.id.tv_packing_time)
        TextView tv_packing_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the six @BindView fields from itemView. A layout missing any of these ids
            // makes the bind fail.
            ButterKnife.bind(this, itemView);
        }
    }
}
