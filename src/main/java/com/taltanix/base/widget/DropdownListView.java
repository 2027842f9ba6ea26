/*
 * ListView with pull-down-to-refresh: a header row (spinner and hint) sits above the first item,
 * hidden until the list is pulled down from its top. Pulling it fully into view and releasing
 * shows the spinner and calls the refresh listener; onRefreshCompleteHeader hides it again. The
 * header counts as list position 0.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DropdownListView extends ListView {
    private static final float PULL_RATIO = 0.5f;
    private LinearLayout headerView;
    private ProgressBar headerProgress;
    private TextView headerHint;
    private int headerHeight;
    private float downY = -1;
    private boolean refreshing;
    private OnRefreshListener refreshListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public DropdownListView(Context context) {
        super(context);
        initHeader(context);
    }

    public DropdownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public DropdownListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeader(context);
    }

    private void initHeader(Context context) {
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(View.GONE);
        headerHint = new TextView(context);
        headerHint.setPadding(padding, padding, padding, padding);
        headerView.addView(headerProgress);
        headerView.addView(headerHint);
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        setHeaderPadding(-headerHeight);
        addHeaderView(headerView, null, false);
    }

    public void setOnRefreshListenerHead(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void onRefreshCompleteHeader() {
        refreshing = false;
        headerProgress.setVisibility(View.GONE);
        setHeaderPadding(-headerHeight);
    }

    private void setHeaderPadding(int top) {
        headerView.setPadding(0, top, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || refreshListener == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0 && getFirstVisiblePosition() == 0) {
                    downY = ev.getY();
                }
                if (downY >= 0) {
                    int pulled = (int) ((ev.getY() - downY) * PULL_RATIO);
                    if (pulled > 0) {
                        setHeaderPadding(Math.min(pulled - headerHeight, headerHeight));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && (ev.getY() - downY) * PULL_RATIO >= headerHeight) {
                    refresh();
                } else {
                    setHeaderPadding(-headerHeight);
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void refresh() {
        refreshing = true;
        setHeaderPadding(0);
        headerProgress.setVisibility(View.VISIBLE);
        refreshListener.onRefresh();
    }
}
