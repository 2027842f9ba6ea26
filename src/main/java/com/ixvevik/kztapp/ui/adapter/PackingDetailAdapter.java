/*
 * Lists the sampling tubes of one packing record, one row per tube. Each row shows a running
 * number, tube code, collection time and point, area name and packing time. setDataList replaces
 * the list and redraws every row; rows bind their views through ButterKnife.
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
import com.ixvevik.kztapp.bean.result.PackingDetailInfo;

import java.util.List;

public class PackingDetailAdapter extends RecyclerView.Adapter<PackingDetailAdapter.ViewHolder> {
	private Context context;
	private List<PackingDetailInfo.HscjgInfoListDTO> dataList;

	public PackingDetailAdapter(Context context) {
		this.context = context;
	}

	@Override
	@NonNull
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_packing_detail, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		PackingDetailInfo.HscjgInfoListDTO hscjgInfoListDTO = dataList.get(position);
		// The number is the position plus one, so the first row shows 1.
		holder.tv_id.setText(String.valueOf(position + 1));
		holder.tv_sampling_tube_num.setText(hscjgInfoListDTO.getTubeCode());
		// An empty or null optional field shows "--"; the tube code is shown as it is.
		holder.tv_sampling_time.setText(TextUtils.isEmpty(hscjgInfoListDTO.getCollectTime()) ? "--" : hscjgInfoListDTO.getCollectTime());
		holder.tv_sampling_point.setText(TextUtils.isEmpty(hscjgInfoListDTO.getCollectPoint()) ? "--" : hscjgInfoListDTO.getCollectPoint());
		holder.tv_community.setText(TextUtils.isEmpty(hscjgInfoListDTO.getAreaName()) ? "--" : hscjgInfoListDTO.getAreaName());
		holder.tv_packing_time.setText(TextUtils.isEmpty(hscjgInfoListDTO.getPackTime()) ? "--" : hscjgInfoListDTO.getPackTime());

	}

	public void setDataList(List<PackingDetailInfo.HscjgInfoListDTO> dataList) {
		this.dataList = dataList;
		// Full refresh, since the new list may differ in length and content.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// No list yet means no rows.
		return dataList == null ? 0 : dataList.size();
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
			// Fills the @BindView fields through PackingDetailAdapter$ViewHolder_ViewBinding.
			ButterKnife.bind(this, itemView);
		}
	}
}
