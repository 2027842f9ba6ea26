/*
 * Lists front-page news items: createHolder inflates item_front_news into a FrontNewsHolder, and
 * bind sets the title, an optional rounded image and a "time | column" line from a FrontNewsInfo.
 * Taps on the row go to the listener kept by this adapter, carrying the item's file id as the
 * string key and the bound position.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evridex.component.adapter.BaseRvAdapter;
import com.evridex.component.adapter.BaseRvHolder;
import com.evridex.component.adapter.ItemClickListener;
import com.evridex.component.util.DateUtils;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.FrontNewsInfo;
import com.ixvevik.kztapp.util.ImageUtils;
import com.ixvevik.kztapp.util.TimeFormatter;

import java.text.ParseException;
import java.util.List;

public class FrontNewsAdapter extends BaseRvAdapter<FrontNewsInfo> {

	private final Context context;
	/**
	 * A second reference to the listener also given to the base class; holder creation and row
	 * clicks use this one.
	 */
	final ItemClickListener listener;

	public FrontNewsAdapter(Context context, List<FrontNewsInfo> list, ItemClickListener listener) {
		super(context, list, listener);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected BaseRvHolder createHolder(ViewGroup parent, int viewType) {
		return new FrontNewsHolder(context, inflater.inflate(R.layout.item_front_news, parent, false),
				viewType, listener);
	}

	class FrontNewsHolder extends BaseRvHolder<FrontNewsInfo> {
		@BindView(R.id.item_news_img)
		ImageView itemNewsImg;
		@BindView(R.id.item_news_title)
		TextView itemNewsTitle;
		@BindView(R.id.item_news_data)
		TextView itemNewsData;
		@BindView(R.id.item_news_layout)
		RelativeLayout itemNewsLayout;

		public FrontNewsHolder(Context context, View itemView, final int position, ItemClickListener listener) {
			super(itemView, position, listener);
			ButterKnife.bind(this, itemView);
		}

		@Override
		@RequiresApi(api = Build.VERSION_CODES.N)
		public void bind(FrontNewsInfo info, int position) {
//			title
			itemNewsTitle.setText(info.getTitle());
//			Picture
			if (TextUtils.isEmpty(info.getPic1())) {
				// A null or empty pic1 hides the image, so the text takes its space.
				itemNewsImg.setVisibility(View.GONE);
			} else {
				itemNewsImg.setVisibility(View.VISIBLE);
				// Loads pic1 into the view with rounded corners; the 3 is passed on to ImageUtils
				// as given.
				ImageUtils.loadRoundImage(info.getPic1(), itemNewsImg,3);
			}
//			publish time
			try {
				// The publish time must match yyyy-MM-dd HH:mm:ss; it is parsed to epoch millis,
				// TimeFormatter turns that into display text, and " | " joins it to the origin
				// column name.
				itemNewsData.setText(TimeFormatter.formatTime(DateUtils.parseMillis(info.getPublishTime(), "yyyy-MM-dd HH:mm:ss"))
						+ " | " + info.getOriginColumnName());
			} catch (ParseException e) {
				// On a parse failure the stack trace is printed and the date line shows the raw
				// publish time with the column name.
				e.printStackTrace();
				itemNewsData.setText(info.getPublishTime() + " | " + info.getOriginColumnName());
			}

			// AopClickAspect is woven into this onClick at build time
			itemNewsLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (FrontNewsAdapter.this.listener != null) {
						// Concatenating with "" turns the file id into the String key the listener
						// takes.
						FrontNewsAdapter.this.listener.onItemClick("" + info.getFileID(), position);
					}
				}
			});
		}

	}

}
