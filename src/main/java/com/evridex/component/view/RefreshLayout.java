package com.evridex.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新, 并在绑定的ListView滚动到底部时触发加载更多
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private ListView listView;
    private OnLoadListener onLoadListener;
    private boolean loading;

    public interface OnLoadListener {
        void onLoad();
    }

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 监听列表滚动: 滚动停止时最后一条可见, 且未在刷新或加载时开始加载更多
     */
    public void bindListView(ListView listView) {
        this.listView = listView;
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && canLoad()) {
                    setLoading(true);
                    onLoadListener.onLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private boolean canLoad() {
        int count = listView.getCount();
        return onLoadListener != null && !loading && !isRefreshing() && count > 0
                && listView.getLastVisiblePosition() == count - 1;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
