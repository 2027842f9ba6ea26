/*
 * Pull-to-refresh container that also loads more: when its RecyclerView or ListView child is
 * scrolled to the end and comes to rest, the refresh indicator is shown and the load listener is
 * called; the screen ends the load with setRefreshing(false), as it ends a refresh.
 */
package com.taltanix.base.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RefreshLayout extends PullToRefreshLayout {
    private OnLoadListener onLoadListener;
    private View scrollTarget;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnLoadListener {
        void onLoad();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (scrollTarget == null) {
            attachScrollTarget();
        }
    }

    private void attachScrollTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                scrollTarget = child;
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            loadIfAtEnd();
                        }
                    }
                });
            } else if (child instanceof AbsListView) {
                scrollTarget = child;
                ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE) {
                            loadIfAtEnd();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }
                });
            }
        }
    }

    private void loadIfAtEnd() {
        if (onLoadListener == null || isRefreshing() || scrollTarget.canScrollVertically(1)) {
            return;
        }
        setRefreshing(true);
        onLoadListener.onLoad();
    }
}
