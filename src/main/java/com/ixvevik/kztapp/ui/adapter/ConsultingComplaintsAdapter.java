/*
 * Renders a collapsible list of consulting and complaint groups, each row holding a title with its
 * count, an arrow, a divider line and a nested RecyclerView of CommonProblemInfoRes entries. bind
 * reads the item's isSelect flag to show or hide the nested list and pick the arrow icon, and the
 * arrow reports taps to the adapter's listener with an empty key and the row position. Every bind
 * sets a fresh vertical layout manager and a CommonProblemAdapter on the nested list, adds a 1dp
 * divider to it only once, and the child taps pack the question and solution into JSON and open
 * NewsDetailsActivity.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.evridex.component.adapter.BaseRvAdapter;
import com.evridex.component.adapter.BaseRvHolder;
import com.evridex.component.adapter.ItemClickListener;
import com.evridex.component.util.DensityUtils;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.CommonProblemInfoRes;
import com.ixvevik.kztapp.bean.result.ConsultingComplaintsRes;
import com.ixvevik.kztapp.ui.activity.news.NewsDetailsActivity;
import com.ixvevik.kztapp.weight.SuperDividerItemDecoration;

import java.util.List;

/**
 * 咨询投诉
 */
public class ConsultingComplaintsAdapter extends BaseRvAdapter<ConsultingComplaintsRes> {

	/**
	 * Passed to each holder when it is created.
	 */
	private final Context context;

	public ConsultingComplaintsAdapter(Context context, List<ConsultingComplaintsRes> list, ItemClickListener listener) {
		super(context, list, listener);
		this.context = context;
	}

	@Override
	protected BaseRvHolder createHolder(ViewGroup parent, int viewType) {
		// viewType is handed to the holder where its position argument goes.
		return new ConsultingHolder(context, inflater.inflate(R.layout.item_consulting_complaints,
				parent, false), viewType, itemClickListener);
	}


	class ConsultingHolder extends BaseRvHolder<ConsultingComplaintsRes> {
		@BindView(R.id.item_consulting_title)
		TextView itemConsultingTitle;
		@BindView(R.id.item_complaint_record_recycler)
		RecyclerView itemComplaintRecordRecycler;
		@BindView(R.id.item_complaint_expand)
		ImageView itemComplaintExpand;
		@BindView(R.id.item_line)
		View itemLine;

		public ConsultingHolder(Context context, View itemView, final int position, ItemClickListener itemClickListener) {
			super(itemView, position, itemClickListener);
			ButterKnife.bind(this, itemView);
		}

		@Override
		@RequiresApi(api = Build.VERSION_CODES.N)
		public void bind(ConsultingComplaintsRes item, int position) {

			// Full-width parentheses wrap the count, so a title "Fees" with number 3 shows as
			// "Fees（3）".
			itemConsultingTitle.setText(item.getTitle() + "（" + item.getNumber() + "）");

			if (item.isSelect()) {
				itemComplaintRecordRecycler.setVisibility(View.VISIBLE);
				// The divider line appears only when the group is expanded and has at least one
				// child; a null or empty child list shows the expanded area with no line.
				if (item.getChildList() != null && item.getChildList().size() > 0) {
					itemLine.setVisibility(View.VISIBLE);
				} else {
					itemLine.setVisibility(View.GONE);
				}

				// The up arrow marks the expanded state, the down arrow the collapsed one.
				itemComplaintExpand.setImageResource(R.mipmap.ic_arrow_top);
			} else {
				itemComplaintRecordRecycler.setVisibility(View.GONE);
				itemLine.setVisibility(View.GONE);
				itemComplaintExpand.setImageResource(R.mipmap.ic_arrow_bottom);
			}


			// AopClickAspect is woven into this onClick at build time
			itemComplaintExpand.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The empty key marks this tap as coming from the expand arrow; position is
					// the one captured when this row was bound.
					if (ConsultingComplaintsAdapter.this.itemClickListener != null) {
						ConsultingComplaintsAdapter.this.itemClickListener.onItemClick("", position);
					}
				}
			});

			// The layout manager, divider and child adapter all use the adapter's context, not
			// the holder's context argument.
			LinearLayoutManager manager = new LinearLayoutManager(ConsultingComplaintsAdapter.this.context);
			manager.setOrientation(LinearLayoutManager.VERTICAL);
			itemComplaintRecordRecycler.setLayoutManager(manager);
			SuperDividerItemDecoration decoration = new SuperDividerItemDecoration(ConsultingComplaintsAdapter.this.context, manager);
			// dp2px turns 1dp into pixels for the current screen density.
			decoration.setDividerHeight(DensityUtils.dp2px(ConsultingComplaintsAdapter.this.context, 1.0F));
			if (itemComplaintRecordRecycler.getItemDecorationCount() == 0) {
				itemComplaintRecordRecycler.addItemDecoration(decoration);
			}

			// The child adapter receives this item's own child list, so the nested rows follow the
			// group being bound.
			CommonProblemAdapter commonProblemAdapter = new CommonProblemAdapter(ConsultingComplaintsAdapter.this.context, item.getChildList(), new ItemClickListener() {
				@Override
				public void onItemClick(String key, int childPosition) {
					List<?> childList = item.getChildList();
					// childPosition indexes the same list given to CommonProblemAdapter; its
					// entries must be CommonProblemInfoRes or the cast throws ClassCastException.
					CommonProblemInfoRes commonProblemInfoRes = (CommonProblemInfoRes) childList.get(childPosition);

					JSONObject jsonObject = new JSONObject();
					// The "title" and "content" keys carry the question and its solution into the
					// details screen as one JSON string.
					jsonObject.put("title", commonProblemInfoRes.getCommonProblem());
					jsonObject.put("content", commonProblemInfoRes.getSolution());
					NewsDetailsActivity.startWithBean(ConsultingComplaintsAdapter.this.context, jsonObject.toString(), true, true, false);
				}
			});

			itemComplaintRecordRecycler.setAdapter(commonProblemAdapter);
		}

	}

}
