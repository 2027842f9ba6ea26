/*
 * Shows complaint records in a RecyclerView list: createHolder inflates item_complaint_record into
 * a ComplaintRecordHolder, and bind fills the title, content, time and status views from a
 * ComplaintRecordInfoRes. The holder reports taps through the adapter's shared ItemClickListener,
 * tagging each with a string key, "delete" or "intent", plus the bound position, so one listener
 * can tell the two actions apart.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evridex.component.adapter.BaseRvAdapter;
import com.evridex.component.adapter.BaseRvHolder;
import com.evridex.component.adapter.ItemClickListener;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.constant.AppConstants;
import com.ixvevik.kztapp.bean.result.ComplaintRecordInfoRes;

import java.util.List;

public class ComplaintRecordAdapter extends BaseRvAdapter<ComplaintRecordInfoRes> {

	/**
	 * Kept so holders can resolve status colours from resources.
	 */
	private final Context context;

	public ComplaintRecordAdapter(Context context, List<ComplaintRecordInfoRes> list, ItemClickListener listener) {
		super(context, list, listener);
		this.context = context;
	}

	@Override
	protected BaseRvHolder createHolder(ViewGroup parent, int viewType) {
		// The inflated view is not attached to the parent, since RecyclerView attaches it itself;
		// viewType is passed where the holder constructor takes its position argument.
		return new ComplaintRecordHolder(context, inflater.inflate(R.layout.item_complaint_record, parent, false), viewType, itemClickListener);
	}

	class ComplaintRecordHolder extends BaseRvHolder<ComplaintRecordInfoRes> {
		@BindView(R.id.item_record_title)
		TextView itemRecordTitle;
		@BindView(R.id.item_record_content)
		TextView itemRecordContent;
		@BindView(R.id.item_record_time)
		TextView itemRecordTime;
		@BindView(R.id.item_record_process)
		TextView itemRecordProcess;
		@BindView(R.id.item_record_delete)
		TextView itemRecordDelete;
		@BindView(R.id.item_record_layout)
		RelativeLayout itemRecordLayout;
		private final Context context;

		public ComplaintRecordHolder(Context context, View itemView, final int position, ItemClickListener itemClickListener) {
			super(itemView, position, itemClickListener);
			this.context = context;
			// Runs after super so the annotated view fields are filled before bind first uses
			// them.
			ButterKnife.bind(this, itemView);
		}

		@Override
		@RequiresApi(api = Build.VERSION_CODES.N)
		public void bind(ComplaintRecordInfoRes bean, int position) {
			itemRecordTitle.setText(bean.getTitle());
			itemRecordContent.setText(bean.getContent());
			itemRecordTime.setText(bean.getCreateTime());
			// getStatus must be non-null or equals throws; any value other than STATUS_PROCESSED,
			// unknown ones included, shows the pending label in orange and hides delete.
			if(bean.getStatus().equals(AppConstants.STATUS_PROCESSED)){
				itemRecordProcess.setText("已处理");
				itemRecordProcess.setTextColor(context.getResources().getColor(R.color.color_0AA33A));
				// Delete is offered only for processed records.
				itemRecordDelete.setVisibility(View.VISIBLE);
			}else{
				itemRecordProcess.setText("待处理");
				itemRecordProcess.setTextColor(context.getResources().getColor(R.color.color_FF6D00));
				itemRecordDelete.setVisibility(View.GONE);
			}
			// Listeners are set again on every bind so the captured position matches the row now
			// shown; the adapter's listener is read at tap time, and while it is null taps do
			// nothing.
			itemRecordDelete.setOnClickListener(view -> {
				if (ComplaintRecordAdapter.this.itemClickListener != null) {
					ComplaintRecordAdapter.this.itemClickListener.onItemClick("delete",position);
				}
			});

			// A tap anywhere on the row reports the "intent" key with the same position.
			itemRecordLayout.setOnClickListener(view -> {
				if (ComplaintRecordAdapter.this.itemClickListener != null) {
					ComplaintRecordAdapter.this.itemClickListener.onItemClick("intent",position);
				}
			});
		}
	}
}
