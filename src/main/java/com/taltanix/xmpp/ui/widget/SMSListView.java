/*
 * Chat message list with a pull-down refresh header. Messages are kept in list, which SmsAdapter
 * reads directly; addSMS, upState and removeSMSItem change it and then redraw. Every constructor
 * runs init, which adds a hidden header TextView and installs the adapter and ScrollTopListener,
 * which keeps isTop current. onTouchEvent uses isTop and the drag distance to slide the header
 * into view, and calls onRefresh on release. The caller must then call loadFinish to hide the
 * header again.
 */
package com.taltanix.xmpp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltanix.mpublic.bean.XChatItemInfo;

import java.util.ArrayList;
import java.util.List;

public class SMSListView extends ListView {

	/**
	 * Shared with SmsAdapter, which indexes it by adapter position.
	 */
	List<XChatItemInfo> list = new ArrayList<>();
	
	private TextView headerView;
	/**
	 * When false, drags never move the header or arm a refresh.
	 */
	private boolean isNearLoadMore = true;
	/**
	 * Measured height of the header. A top padding of minus this value hides it.
	 */
	private int height;
	/**
	 * -1 means the drag start has not been recorded yet. It is then taken from the first move
	 * event seen while isTop is true.
	 */
	private float startY;
	private boolean isLoading = false;
	/**
	 * Written by ScrollTopListener on every scroll.
	 */
	boolean isTop = false;
	
	OnSMSListViewListener onSMSListViewListener;
	
	public interface OnSMSListViewListener{
		void onRefresh();
		void onItemResend(int position);
	}
	
	private OnScrollListener onScrollListener = new ScrollTopListener(this);
	
	private BaseAdapter smsAdapter= new SmsAdapter(this);
	
	public void addSMS(XChatItemInfo xItem){
		list.add(xItem);
		smsAdapter.notifyDataSetChanged();
		// The header occupies row 0, so the list size is the index of the newest message's row;
		// selecting it scrolls that message into view.
		setSelection(list.size());
	}
	
	public void clear(){
		list.clear();
		smsAdapter.notifyDataSetChanged();
	}
	
	public void setHeaderExist(boolean exist){
		isNearLoadMore = exist;
	}

	private void init() {
		setDivider(null);
		setSelector(android.R.color.transparent);
		
		headerView = new TextView(getContext());
		headerView.setText("下拉刷新");
		headerView.setGravity(Gravity.CENTER);
		// Measuring before layout gives the header's height right away, so it can start hidden.
		measureView(headerView);
		addHeaderView(headerView);
		height = headerView.getMeasuredHeight();
		headerView.setPadding(0, -height, 0, 0);
		setAdapter(smsAdapter);
		setOnScrollListener(onScrollListener);
	}
	
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// With a parent spec of 0 (UNSPECIFIED, size 0) the width is left unconstrained, and the
		// height is UNSPECIFIED unless a fixed height is set. The header therefore measures to its
		// natural text height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if(isNearLoadMore){
				// A refresh is armed once the drag passes the header height. For example, with
				// height 60, a drag from y 100 to y 170 arms it (70 > 60).
				if(startY != -1 && ev.getY() - startY > height){
					isLoading = true;
					headerView.setText("放开刷新");
				}else{
					isLoading = false;
					headerView.setText("下拉刷新");
				}
				if(isTop){
					if(startY == -1)
						startY = ev.getY();
					// The top padding follows the finger, starting from -height. For example,
					// height 60 and a 40 px drag give -20, so the header is partly shown.
					headerView.setPadding(0, (int)(-height + ev.getY() - startY), 0, 0);
				}
			}
			return super.onTouchEvent(ev);
		case MotionEvent.ACTION_UP:
		// A release refreshes only when a refresh is armed and the list is still at the top;
		// otherwise the header slides back. This case falls through to default and then to the
		// super call.
		case MotionEvent.ACTION_CANCEL:
			if(isLoading && isTop){
				headerView.setPadding(0, 0, 0, 0);
				headerView.setText("正在加载……");
				if(isTop && onSMSListViewListener!=null){
					onSMSListViewListener.onRefresh();
				}
			}else{
				headerView.setPadding(0, -height, 0, 0);
			}
			
		default:
			break;
		}


		return super.onTouchEvent(ev);
	}

	public void setOnSMSListViewListener(OnSMSListViewListener onSMSListViewListener){
		this.onSMSListViewListener = onSMSListViewListener;
	}

	/**
	 * Call this once the refresh has finished. It hides the header and disarms the refresh.
	 */
	public void loadFinish(){
		headerView.setPadding(0, -height, 0, 0);
		isLoading = false;
	}
	
	/**
	 * Sets the state of the first message whose mId matches, then redraws. An unmatched mid still
	 * redraws with nothing changed, and mid must not be null.
	 */
	public void upState(String mid,int state){
		for(XChatItemInfo item:list){
			if(mid.equals(item.mId)){
				item.state=state;
				break;
			}
		}

		smsAdapter.notifyDataSetChanged();
	}

	public void removeSMSItem(int delPs){
		list.remove(delPs);
		smsAdapter.notifyDataSetChanged();
	}

	public XChatItemInfo getChatItemInfo(int pos){
		return list.get(pos);
	}

	class SmsViewHolder{
		TextView contentView;
		TextView timeView;
		ProgressBar progressBar;
		Button resendButton;
	}
	
	public SMSListView(Context context) {
		super(context);
		init();
	}
	public SMSListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	public SMSListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

}
