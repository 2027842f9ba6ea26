/*
 * Shows a running minutes-and-seconds counter in an inflated layout and tells its owner once when
 * the configured maximum record time is reached. The Handler constructor inflates the layout and
 * keeps the owner's Handler. resettime or runtime starts a one-second tick on mHandler, and
 * stoptime ends it. Each tick advances the text shown in the layout and counts the ticks since the
 * last reset.
 */
package com.taltanix.mpublic.video;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.base.BaseGuideView;
import com.taltanix.sdk.R;

public class Guide extends BaseGuideView {
	private static final String TAG = Guide.class.getName();

	/**
	 * Layout inflated into this view, which supplies frame_layout and the four timestamp
	 * TextViews.
	 */
	int LAYOUT_ID = R.layout.video_time;
	private View guideNanLayout;
	
	private Context mContext = null;
	

	private Handler mHandler = new Handler(); 
	private TextView mMinutePrefix;
	private TextView mMinuteText;
	private TextView mSecondPrefix;
	private TextView mSecondText;
	TextView guideNanText;
	
	public Guide(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	/**
	 * Only this constructor calls initView, so the TextViews exist only when the view is built
	 * this way. The handler here receives the ENDING message, while mHandler drives the ticks.
	 */
	public Guide(Context mContext,Handler handler) {
		super(mContext);
		this.mContext = mContext;
		this.handler = handler;
		initView();
	}
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}
	
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		canvas.save();
		canvas.restore();
		
		
		return super.drawChild(canvas, child, drawingTime);
	}
	@Override
	protected void initView() {
		Log.i(TAG, "NanShiGuide initView enter...");
		
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Passing attachToRoot as true adds the layout as children of this view, so findViewById
		// on this view can find the timestamp TextViews.
		View contentView = inflater.inflate(LAYOUT_ID, this, true);
		guideNanLayout = contentView.findViewById(R.id.frame_layout);

		mMinutePrefix = (TextView)findViewById(R.id.timestamp_minute_prefix);
		mMinuteText = (TextView)findViewById(R.id.timestamp_minute_text);
		mSecondPrefix = (TextView)findViewById(R.id.timestamp_second_prefix);
		mSecondText = (TextView)findViewById(R.id.timestamp_second_text);
	
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	/**
	 * Counts ticks since the last resettime and is compared with the maximum record time, apart
	 * from the displayed text.
	 */
	private int count = 0;
	@Override
	public void resettime() {
		count = 0;
				mSecondText.setText("0");
				mMinuteText.setText("0");
				mSecondPrefix.setVisibility(View.VISIBLE);
				mHandler.postDelayed(mTimestampRunnable, 1000);	
		Log.d(TAG,"开始重新计时 ");

	}



	@Override
	public void runtime() {
		mHandler.postDelayed(mTimestampRunnable, 1000);
		Log.d(TAG,"开始计时 ");
	}



	@Override
	public void stoptime() {
		// Removing every pending post of the runnable breaks its self-rescheduling chain.
		mHandler.removeCallbacks(mTimestampRunnable);
		Log.d(TAG,"计时停止");
		
	}
	private Handler handler = null;
	private Runnable mTimestampRunnable = new Runnable() {

		@Override
		public void run() {
			updateTimestamp();
			// Reposting after each update keeps one tick per second until stoptime is called.
			mHandler.postDelayed(this, 1000);

		}

	};
	public boolean ending = false;
	public final int ENDING = 1;
	private void updateTimestamp() {

		// The displayed texts hold the current time, so they must always contain integers for
		// parseInt to succeed.
		String secondString = mSecondText.getText().toString();
		String minuteString = mMinuteText.getText().toString();
		int second = Integer.parseInt(secondString);
		int minute = Integer.parseInt(minuteString);
		String maxRecordTime = SettingManager.getInstance().getValue(SettingManager.SettingKey.RECORD_MAX_TIME);
		// For example, a RECORD_MAX_TIME of "30" gives stop 29, so the message is sent on the 30th
		// tick, when count becomes 30.
		int stop = Integer.parseInt(maxRecordTime)-1;
		second += 1;
		count++;
		// notify the owner once, when the maximum record time is reached
		if (count>stop && ending == false) {
			Message message = new Message();
			message.what = ENDING;
			handler.sendMessage(message);
			ending = true;
		}
		// Under 10 the prefix stays visible, from 10 to 59 it is hidden, and at 60 the seconds
		// wrap to "0" and the minute goes up, so 1:59 becomes 2:0 with the prefix shown.
		if (second<10) {

			mSecondText.setText(String.valueOf(second));

		}else if (second<60) {

			mSecondPrefix.setVisibility(View.GONE);
			mSecondText.setText(String.valueOf(second));


		}else {
			mSecondPrefix.setVisibility(View.VISIBLE);
			mSecondText.setText("0");

			minute +=1;
			mMinuteText.setText(String.valueOf(minute));

		}

	}


}
