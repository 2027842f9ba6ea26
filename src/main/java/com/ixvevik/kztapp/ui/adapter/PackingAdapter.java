/*
 * Shows packing records, optionally ending with an "添加" entry that opens PackingAddActivity. Other
 * entries open PackingDetailActivity for their pack number when edit mode is off. setPackingList
 * swaps in the list and the edit flag, and edit mode shows delete icons that report to
 * OnDeleteListener. As an ItemMoveCallback it shrinks a dragged row, restores it on release, and
 * swaps entries as they move.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.PackingInfo;
import com.ixvevik.kztapp.ui.activity.nucleic.PackingAddActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.PackingDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PackingAdapter extends RecyclerView.Adapter<PackingAdapter.ViewHolder> implements ItemMoveCallback {

	private final Context context;
	private final LayoutInflater inflater;
	private List<PackingInfo> packingList;
	private boolean editMode;

	public PackingAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * With hasFootItem, a new PackingInfo whose pack number is "添加" is appended to the passed list
	 * itself, so the caller's list grows by one; a null list becomes a new one first. Without it,
	 * a trailing "添加" entry on the list held so far is removed before the new list replaces it.
	 */
	public void setPackingList(List<PackingInfo> packingList, boolean editMode, boolean hasFootItem) {
		this.editMode = editMode;
		if (hasFootItem) {
			if (packingList == null) {
				packingList = new ArrayList<>();
			}
			PackingInfo packingInfo = new PackingInfo();
			packingInfo.setPackNo("添加");
			packingList.add(packingInfo);
		} else {
			if (this.packingList != null && this.packingList.size() > 0 && this.packingList.get(this.packingList.size() - 1).getPackNo().equals("添加")) {
				this.packingList.remove(this.packingList.size() - 1);
			}
		}
		this.packingList = packingList;
		// Full refresh, since both the item count and the edit state may change.
		notifyDataSetChanged();
	}

	@Override
	public void onItemSelected(RecyclerView.ViewHolder myViewHolder) {
		myViewHolder.itemView.setScaleX(0.8f);
		myViewHolder.itemView.setScaleY(0.8f);
	}

	@Override
	public void onItemClear(RecyclerView.ViewHolder myViewHolder) {
		myViewHolder.itemView.setScaleX(1);
		myViewHolder.itemView.setScaleY(1);
	}

	@Override
	public int getItemCount() {
		// A null list, as before the first setPackingList, counts as empty.
		return packingList == null ? 0 : packingList.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(inflater.inflate(R.layout.item_packing_layout, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		PackingInfo packingInfo = packingList.get(position);
		holder.packNoText.setText(packingInfo.getPackNo());
		// The add entry is recognised only by its pack number text, so getPackNo must not be null
		// on any item.
		if (packingInfo.getPackNo().equals("添加")) {
			holder.iconView.setImageResource(R.mipmap.add_functional);
		} else {
			holder.iconView.setImageResource(R.mipmap.packing_icon);
		}
		if (editMode) {
			holder.deleteIcon.setVisibility(View.VISIBLE);
			// The index is read at the tap, so a row dragged since its bind reports where it is now.
			holder.deleteIcon.setOnClickListener(v -> {
				if (deleteListener != null) {
					deleteListener.onDelete(packingInfo, holder.getAdapterPosition());
				}
			});
		} else {
			holder.deleteIcon.setVisibility(View.GONE);
		}

		holder.itemLayout.setOnClickListener(v -> {
			// The add entry opens PackingAddActivity even in edit mode; ordinary entries open
			// details only outside it.
			if (packingInfo.getPackNo().equals("添加")) {
				context.startActivity(new Intent(context, PackingAddActivity.class));
			}else if (!editMode){
				Intent intent = new Intent(context, PackingDetailActivity.class);
				intent.putExtra("packNo", packingInfo.getPackNo());
				context.startActivity(intent);
			}
		});
	}

	@Override
	public void onItemMove(RecyclerView.ViewHolder myViewHolder, int fromPosition, int toPosition) {
		// Both indexes must lie inside the list, and an out-of-range move is ignored. Swapping and
		// then calling notifyItemMoved keeps the data in the order the list shows while dragging:
		// a move from 0 to 1 swaps the first two packs.
		if (fromPosition < packingList.size() && toPosition < packingList.size()) {                       //交换数据位置
			Collections.swap(packingList, fromPosition, toPosition);
			notifyItemMoved(fromPosition, toPosition);                                        //刷新位置交换
		}
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private final LinearLayout itemLayout;
		private final TextView packNoText;
		private final ImageView deleteIcon;
		private final ImageView iconView;

		public ViewHolder(View itemView) {
			super(itemView);
			itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
			packNoText = (TextView) itemView.findViewById(R.id.tv);
			deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
			iconView = (ImageView) itemView.findViewById(R.id.iv);

		}
	}

	public interface OnDeleteListener {
		void onDelete(PackingInfo packingInfo, int position);
	}

	/**
	 * Null until set; delete taps do nothing until then.
	 */
	private OnDeleteListener deleteListener;

	public void setOnDeleteListener(OnDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}
}
