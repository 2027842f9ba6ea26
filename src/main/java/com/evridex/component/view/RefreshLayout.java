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
     * 监听列表滚动: 最后一条可见且未在加载时开始加载更多
     */
    public void bindListView(ListView listView) {
        this.listView = listView;
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (canLoad(totalItemCount)) {
                    setLoading(true);
                    onLoadListener.onLoad();
                }
            }
        });
    }

    private boolean canLoad(int totalItemCount) {
        return onLoadListener != null && !loading && !isRefreshing() && totalItemCount > 0
                && listView.getLastVisiblePosition() == totalItemCount - 1
                && listView.getFirstVisiblePosition() > 0;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
