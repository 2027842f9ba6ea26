/*
 * Shows one card per collection-point query result by copying fields from CollectionPointQueryInfo
 * into twelve text views. setItems keeps the caller's list reference and redraws all rows, and a
 * null list counts as zero items. Some views get fixed placeholders and others fall back to "--"
 * when the data is empty, so every view is written on every bind and a recycled row carries
 * nothing over.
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
import com.ixvevik.kztapp.bean.result.CollectionPointQueryInfo;

import java.util.List;

public class CollectionPointInfoAdapter extends RecyclerView.Adapter<CollectionPointInfoAdapter.ViewHolder> {
    private List<CollectionPointQueryInfo> items;
    private Context context;

    public CollectionPointInfoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row take its layout parameters
        // from the RecyclerView, which adds the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_collection_point_info, parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CollectionPointQueryInfo info = items.get(position);
        holder.tv_name.setText(info.getCollectPoint());
        String collectType = info.getCollectType();
        // Only the exact string "1" selects the first label; any other value, including null,
        // selects the second, since "1".equals does not throw on null.
        collectType = "1".equals(collectType) ? "社区" : "企业";
        holder.tv_type.setText(collectType);
        holder.tv_community.setText(info.getCommunityName());
        // Street always shows "--", whatever the data holds.
        holder.tv_street.setText("--");
        holder.tv_group.setText(info.getCollectGroup());
        holder.tv_sampling_time.setText(info.getCollectDate());
        // TextUtils.isEmpty covers both null and "", so a missing person count or tube count shows
        // "--" instead of a blank.
        holder.tv_sampling_num.setText(TextUtils.isEmpty(info.getPersonNum()) ? "--" : info.getPersonNum());
        holder.tv_sampling_tube_num.setText(TextUtils.isEmpty(info.getTubeNum()) ? "--" : info.getTubeNum());
        // Group, date and ratio are set exactly as returned, with no fallback.
        holder.tv_proportion.setText(info.getMixedRatio());
        //检测信息固定显示 --
        holder.tv_testing_facility.setText("--");
        holder.tv_testing_time.setText("--");
        holder.tv_testing_result.setText("--");
    }

    public void setItems(List<CollectionPointQueryInfo> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_community)
        TextView tv_community;
        @BindView(R.id.tv_street)
        TextView tv_street;
        @BindView(R.id.tv_group)
        TextView tv_group;
        @BindView(R.id.tv_sampling_time)
        TextView tv_sampling_time;
        @BindView(R.id.tv_sampling_num)
        TextView tv_sampling_num;
        @BindView(R.id.tv_sampling_tube_num)
        TextView tv_sampling_tube_num;
        @BindView(R.id.tv_proportion)
        TextView tv_proportion;
        @BindView(R.id.tv_testing_facility)
        TextView tv_testing_facility;
        @BindView(R.id.tv_testing_time)
        TextView tv_testing_time;
        @BindView(R.id.tv_testing_result)
        TextView tv_testing_result;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
