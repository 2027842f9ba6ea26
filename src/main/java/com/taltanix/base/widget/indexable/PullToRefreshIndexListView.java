/*
 * An index list (A-Z bar) that reloads when pulled down at its top: a spinner header opens while
 * pulling, releasing it far enough calls the OnRefreshListener, and onRefreshCompleteHeader closes
 * the header. The header is the list's first row, so adapter positions are list positions - 1.
 * setOnScrollListenerCopy lets the host also follow the scrolling.
 */
package com.taltanix.base.widget.indexable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.taltanix.base.widget.indexable.widget.IndexableListView;

public class PullToRefreshIndexListView extends IndexableListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener refreshListener;
    private final LinearLayout header;
    private final int triggerDistance;
    private float startY = -1;
    private boolean refreshing;

    public PullToRefreshIndexListView(Context context) {
        this(context, null);
    }

    public PullToRefreshIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.addView(new ProgressBar(context));
        header.setVisibility(GONE);
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        addHeaderView(header, null, false);
    }

    public void setOnRefreshListenerHead(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void onRefreshCompleteHeader() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void setOnScrollListenerCopy(AbsListView.OnScrollListener listener) {
        setOnScrollListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startY < 0 && getFirstVisiblePosition() == 0) {
                    startY = ev.getY();
                }
                if (startY >= 0 && !refreshing && ev.getY() - startY > triggerDistance / 3f) {
                    header.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (startY >= 0 && !refreshing && ev.getY() - startY >= triggerDistance && refreshListener != null) {
                    refreshing = true;
                    header.setVisibility(VISIBLE);
                    refreshListener.onRefresh();
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                startY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
