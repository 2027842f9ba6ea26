/*
 * Shows a placeholder panel that switches among loading, network-error, no-data and hidden states.
 * init inflates one child view, caches its widgets and starts in the loading state. setErrorType
 * then drives each state by toggling the progress bar, images and tip text, and records the state
 * in mErrorState, which the query methods read. clickEnable is false while loading and true for
 * error and no-data, and it gates both click paths that forward to the registered listeners. The
 * overridden setVisibility records the hidden state whenever the view goes GONE.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltanix.sdk.R;

/**
 * 空值布局
 *
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
	/**
	 * State codes accepted by setErrorType; any other value makes setErrorType only show the
	 * layout, leaving the state and widgets unchanged.
	 */
	public final static int HIDE_LAYOUT = 4;
	public final static int NETWORK_ERROR = 1;
	public final static int NETWORK_LOADING = 2;
	public final static int NODATA = 3;

	private ProgressBar animProgress;
	public ImageView img;
	private OnLayoutClickListener onLayoutClickListener;
	private TextView tvTips, tvTips2;
	private TextView tv_error_info;
	private ImageView imgLoadError;
	private Context context;

	private LinearLayout llContent;
	/**
	 * Matches the state that init sets through setLayoutLoading.
	 */
	private int mErrorState = NETWORK_LOADING;
	private View.OnClickListener listener;
	private View mView;
	/**
	 * Checked by both click handlers, so taps while loading are ignored.
	 */
	private boolean clickEnable = true;

	/**
	 * Custom no-data texts; an empty value makes setTvNoDataContent fall back to the default
	 * string resource.
	 */
	private String strNoDataContent = "", strNoDataContent2 = "";

	public EmptyLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public static String getResStr(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	private void init() {
		// Inflated with a null root and attached by addView at the end; mView must be assigned
		// before the setBackgroundColor call below, because the override reads it.
		mView = View.inflate(getContext(), R.layout.view_error_layout, null);
		img = (ImageView) mView.findViewById(R.id.img_error_layout);
		tvTips = (TextView) mView.findViewById(R.id.tv_error_layout);
		tvTips2 = (TextView) mView.findViewById(R.id.tv_error_layout_2);
		llContent = (LinearLayout) mView.findViewById(R.id.ll_content);
		animProgress = (ProgressBar) mView.findViewById(R.id.animProgress);
		tv_error_info = mView.findViewById(R.id.tv_error_info);
		imgLoadError = (ImageView) mView.findViewById(R.id.img_rab_load);

		setBackgroundColor(Color.WHITE);
		setLayoutLoading();
		setOnClickListener(this);
		img.setOnClickListener(this::onImgClick);
		addView(mView);
	}

	/**
	 * A tap on the image notifies both listeners, while a tap on the whole layout (onClick)
	 * notifies only the OnClickListener.
	 */
	void onImgClick(View v) {
			if (clickEnable) {
				if (this.listener != null) {
					this.listener.onClick(v);
				}
				if (this.onLayoutClickListener != null) {
					this.onLayoutClickListener.onLayoutClick();
				}
			}
	}

	/**
	 * Tip visibility is not changed here, so it keeps whatever an earlier state or setShowInfo
	 * set.
	 */
	private void setLayoutLoading() {
		mErrorState = NETWORK_LOADING;
		animProgress.setVisibility(View.VISIBLE);
		img.setVisibility(View.GONE);
		imgLoadError.setVisibility(GONE);

		tvTips.setText(getResStr(context, R.string.txt_loading_tips));
		clickEnable = false;
	}

	/**
	 * The setVisibility override also writes HIDE_LAYOUT, so the state is recorded twice.
	 */
	public void dismiss() {
		mErrorState = HIDE_LAYOUT;
		setVisibility(View.GONE);
	}

	public int getErrorState() {
		return this.mErrorState;
	}

	public boolean isLoadError() {
		return (this.mErrorState == NETWORK_ERROR);
	}

	public boolean isLoading() {
		return (this.mErrorState == NETWORK_LOADING);
	}

	@Override
	public void onClick(View v) {
		if (clickEnable) {
			if (this.listener != null) {
				this.listener.onClick(v);
			}
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		// Gives the inflated page root the same colour, so the child does not show a different
		// background over this layout.
		mView.findViewById(R.id.page_error_layout).setBackgroundColor(color);
	}

	public void setBitNotifyInfo(String info) {
		if (tv_error_info != null) {
			tv_error_info.setVisibility(View.VISIBLE);
			tv_error_info.setText(info);
		}
	}

	/**
	 * Any exception from setting the resource is swallowed, leaving the previous image in place.
	 */
	public void setErrorImag(int imgResource) {
		try {
			img.setImageResource(imgResource);
		} catch (Exception e) {
		}
	}

	public void setErrorMessage(String msg) {
		tvTips.setText(msg);
	}

	/**
	 * Example: setErrorType(NODATA) hides the progress bar and both images, fills the tips through
	 * setTvNoDataContent and re-enables clicks. For NETWORK_ERROR, the visible icon is
	 * imgLoadError; img gets a background but stays hidden.
	 */
	public void setErrorType(int i) {
		// Runs before the switch, so even HIDE_LAYOUT briefly sets VISIBLE before dismiss sets
		// GONE.
		this.setVisibility(View.VISIBLE);
		switch (i) {
		case NETWORK_ERROR:
			mErrorState = NETWORK_ERROR;
			tvTips.setText(getResStr(context, R.string.empty_network_error));
			tvTips.setVisibility(VISIBLE);
			img.setBackgroundResource(R.drawable.ic_empty_icon);
			img.setVisibility(GONE);
			animProgress.setVisibility(View.GONE);
			imgLoadError.setVisibility(VISIBLE);
			clickEnable = true;
			break;
		case NETWORK_LOADING:
			setLayoutLoading();

			break;
		case NODATA:
			mErrorState = NODATA;
			img.setVisibility(View.GONE);
			animProgress.setVisibility(View.GONE);
			imgLoadError.setVisibility(View.GONE);
			setTvNoDataContent();
			clickEnable = true;
			break;
		case HIDE_LAYOUT:
			dismiss();
			break;
		}
	}

	@Override
	public void setGravity(int gravity) {
		super.setGravity(gravity);
		if (llContent != null) {
			llContent.setGravity(gravity);
		}
	}

	public void setInfoImg(int resId) {
		if (img != null) {
			img.setBackgroundResource(resId);
		}
	}

	/**
	 * Only stored here; the texts appear the next time setTvNoDataContent runs, for example
	 * through setErrorType(NODATA).
	 */
	public void setNoDataContent(String strContent, String strContent2) {
		strNoDataContent = strContent;
		strNoDataContent2 = strContent2;
	}

	public void setNotifyInfo(String info) {
		if (tvTips != null) {
			tvTips.setText(info);
		}
	}

	public void setOnLayoutClickListener(OnClickListener listener) {
		this.listener = listener;
	}

	public void setOnLayoutListener(OnLayoutClickListener onLayoutClickListener) {
		this.onLayoutClickListener = onLayoutClickListener;
	}

	public void setShowInfo() {
		if (tvTips != null) {
			tvTips.setVisibility(View.VISIBLE);
		}
	}

	public void setTop() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
		layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	}

	/**
	 * Example: after setNoDataContent("A", ""), tvTips shows "A" and tvTips2 shows the default
	 * text. Both tips are forced visible only when the second string is non-empty.
	 */
	public void setTvNoDataContent() {
		if (TextUtils.isEmpty(strNoDataContent)) {
			tvTips.setText(R.string.empty_no_data_click);
		} else {
			tvTips.setText(strNoDataContent);
		}
		if (TextUtils.isEmpty(strNoDataContent2)) {
			tvTips2.setText(R.string.empty_no_data_click);
		} else {
			tvTips2.setText(strNoDataContent2);
			tvTips.setVisibility(VISIBLE);
			tvTips2.setVisibility(VISIBLE);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// Every path to GONE records HIDE_LAYOUT, so getErrorState agrees with what is on screen;
		// VISIBLE and INVISIBLE leave the state as it is.
		if(visibility == GONE) {
			mErrorState = HIDE_LAYOUT;
		}
		super.setVisibility(visibility);
	}

	/**
	 * Notified only from the image click handler, and only while clickEnable is true.
	 */
	public interface OnLayoutClickListener {
		void onLayoutClick();
	}
}
